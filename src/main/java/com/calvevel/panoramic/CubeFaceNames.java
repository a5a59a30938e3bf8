package com.calvevel.panoramic;

import com.fenvaro.Cube;

/**
 * Maps the faces of a cube to their one-letter codes
 */
class CubeFaceNames {
  /**
   * Returns null for any face not listed. A null face throws NullPointerException from the switch.
   */
  static String faceToCode(Cube.Face face) {
    switch (face) {
      case FRONT:
        return "f";
      case RIGHT:
        return "r";
      case BACK:
        return "b";
      case LEFT:
        return "l";
      case UP:
        return "u";
      case DOWN:
        return "d";
    }
    return null;
  }
}
