/*
 * Turns a route's instructions into one styled text per pedestrian instruction. Each instruction's
 * attribute list becomes a key-to-value map. Its maneuver type picks which helpers write into a
 * shared builder, with values shown in bold, and a distance suffix is appended last. The helpers
 * read and write the currentAttributes and currentSsb fields, which getText resets for each
 * instruction, so they are meaningful only during a getText call. An instruction whose type cannot
 * be parsed is rendered by joining its raw attribute values.
 */
package fr.bramero.mobile.bo.oym;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;

import com.lansavo.ratp.R;

import fr.bramero.mobile.bo.oym.models.Attribute;
import fr.bramero.mobile.bo.oym.models.Instruction;
import fr.bramero.mobile.bo.oym.models.InstructionKey;
import fr.bramero.mobile.bo.oym.models.ManeuverHeading;
import fr.bramero.mobile.bo.oym.models.ManeuverType;
import fr.bramero.mobile.bo.oym.models.Route;
import fr.bramero.mobile.tools.helpers.ExSpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PedestrianInstruction implements RouteInstruction {

    private final Context context;
    private final Route route;
    /**
     * Attributes of the instruction being rendered; replaced by getText for each instruction.
     */
    private Map<String, String> currentAttributes;
    /**
     * Builder the append helpers write into; getText creates a new one per instruction and returns
     * it.
     */
    private ExSpannableStringBuilder currentSsb;

    /**
     * A null route is accepted and yields an empty list of texts.
     */
    public PedestrianInstruction(@NonNull Context context, @Nullable Route route) {
        this.context = context;
        this.route = route;
    }

    @Override
    @NonNull
    public List<? extends SpannableStringBuilder> getStyledTexts() {
        // Instructions without attributes, or whose text is null or empty, are skipped, so the
        // list can be shorter than the route's instructions.
        List<ExSpannableStringBuilder> textInstructions = new ArrayList<>();

        if (route != null && route.getInstructions() != null) {
            for (Instruction instruction : route.getInstructions()) {
                if (instruction.getAttributes() != null) {
                    ExSpannableStringBuilder ssb = getText(instruction);

                    if (ssb != null && ssb.length() > 0) {
                        textInstructions.add(ssb);
                    }
                }
            }
        }

        return textInstructions;
    }

    @NonNull
    private ExSpannableStringBuilder getFallback(@NonNull Instruction instruction) {
        ExSpannableStringBuilder ssb = new ExSpannableStringBuilder();

        for (Attribute attribute : instruction.getAttributes()) {
            if (ssb.length() > 0) {
                ssb.space();
            }
            ssb.append(attribute.getValue());
        }

        return ssb;
    }

    @Nullable
    private ExSpannableStringBuilder getText(@NonNull Instruction instruction) {
        ExSpannableStringBuilder result = null;
        // Built by RouteHelper.getMap, so for a duplicated key the later attribute's value wins.
        currentAttributes = RouteHelper.getMap(instruction.getAttributes());

        // Without the pedestrian advisory key, the result stays null and getStyledTexts drops the
        // instruction.
        if (currentAttributes.containsKey(InstructionKey.ADVISORY_PEDESTRIAN.getKey())) {
            ManeuverType maneuverType = null;

            if (currentAttributes.containsKey(InstructionKey.MANEUVER_TYPE.getKey())) {
                String typeValue = currentAttributes.get(InstructionKey.MANEUVER_TYPE.getKey());

                // An unrecognised type string makes parse throw, which leaves maneuverType null
                // and sends the instruction to the fallback text.
                try {
                    maneuverType = ManeuverType.parse(typeValue);
                } catch (IllegalArgumentException ignored) {
                }
            }

            // Recreated before the switch so the helpers append to this instruction's builder and
            // not the previous one.
            currentSsb = new ExSpannableStringBuilder();

            if (maneuverType == null) {
                currentSsb = getFallback(instruction);
            } else {
                // HEAD and TURN pass their verb to appendText, so it is written only when a
                // heading attribute exists. CONTINUE, KEEP_LEFT and KEEP_RIGHT append their verb
                // first and pass null, so it always appears. Any type not handled here leaves the
                // builder empty except for the distance.
                switch (maneuverType) {
                    case HEAD:
                        appendText(context.getString(R.string.route_head));
                        break;
                    case CONTINUE:
                        currentSsb.append(context.getString(R.string.route_continue));
                        appendText(null);
                        break;
                    case TURN:
                        appendText(context.getString(R.string.route_turn));
                        break;
                    case KEEP_LEFT:
                        currentSsb.append(context.getString(R.string.route_keep_left));
                        appendText(null);
                        break;
                    case KEEP_RIGHT:
                        currentSsb.append(context.getString(R.string.route_keep_right));
                        appendText(null);
                        break;
                    case ROUNDABOUT:
                        appendRoundabout();
                        break;
                    case END:
                        appendEnd();
                        break;
                }
            }

            // getDistance returns null for a length of zero or less, so no distance suffix is
            // added then. If the builder was still empty, the text begins with a space.
            String distance = RouteHelper.getDistance(context, instruction.getLength());
            if (distance != null) {
                currentSsb.space();
                currentSsb.append(context.getString(R.string.route_distance_separator));
                currentSsb.space();
                currentSsb.append(distance);
            }

            result = currentSsb;
        }

        return result;
    }

    /**
     * Fixed order: heading, street, road, direction. The street and road helpers check whether
     * earlier parts wrote anything to choose their wording.
     */
    private void appendText(@Nullable String start) {
        appendHeading(start);
        appendStreet();
        appendRoad();
        appendDirection();
    }

    /**
     * Both the start verb and the heading are written only when the heading attribute exists. A
     * space always precedes the heading, and a heading that cannot be parsed is shown raw in bold.
     */
    private void appendHeading(@Nullable String start) {
        if (currentAttributes.containsKey(InstructionKey.MANEUVER_HEADING.getKey())) {
            String headingValue = currentAttributes.get(InstructionKey.MANEUVER_HEADING.getKey());
            ManeuverHeading heading = null;

            try {
                heading = ManeuverHeading.parse(headingValue);
            } catch (IllegalArgumentException ignored) {
            }

            if (start != null) {
                currentSsb.append(start);
            }

            currentSsb.space();

            if (heading == null) {
                currentSsb.appendBold(headingValue);
            } else {
                currentSsb.appendBold(getHeadingValue(heading));
            }
        }
    }

    /**
     * With text already present it writes " <street label> <street>", otherwise "<follow label>
     * <street>", so a lone street reads as an instruction to follow it.
     */
    private void appendStreet() {
        if (currentAttributes.containsKey(InstructionKey.MANEUVER_STREET.getKey())) {
            String street = currentAttributes.get(InstructionKey.MANEUVER_STREET.getKey());

            if (currentSsb.length() != 0) {
                currentSsb.space();
                currentSsb.append(context.getString(R.string.route_street));
                currentSsb.space();
                currentSsb.appendBold(street);
            } else {
                currentSsb.append(context.getString(R.string.route_follow));
                currentSsb.space();
                currentSsb.appendBold(street);
            }
        }
    }

    /**
     * When a street was also written, the road goes through the route_road format and is not bold.
     * Otherwise it follows the same two wordings as appendStreet.
     */
    private void appendRoad() {
        if (currentAttributes.containsKey(InstructionKey.MANEUVER_ROAD.getKey())) {
            String road = currentAttributes.get(InstructionKey.MANEUVER_ROAD.getKey());

            if (currentSsb.length() != 0) {
                currentSsb.space();

                if (currentAttributes.containsKey(InstructionKey.MANEUVER_STREET.getKey())) {
                    currentSsb.append(context.getString(R.string.route_road, road));
                } else {
                    currentSsb.append(context.getString(R.string.route_street));
                    currentSsb.space();
                    currentSsb.appendBold(road);
                }
            } else {
                currentSsb.append(context.getString(R.string.route_follow));
                currentSsb.space();
                currentSsb.appendBold(road);
            }
        }
    }

    /**
     * Always prefixed with a space, even when the builder is still empty.
     */
    private void appendDirection() {
        if (currentAttributes.containsKey(InstructionKey.MANEUVER_DIRECTION.getKey())) {
            String direction = currentAttributes.get(InstructionKey.MANEUVER_DIRECTION.getKey());

            currentSsb.space();
            currentSsb.append(context.getString(R.string.route_direction));
            currentSsb.space();
            currentSsb.appendBold(direction);
        }
    }

    /**
     * Writes nothing unless the exit-number attribute exists. Exits 1 to 3 use ordinal strings,
     * and any other integer, including 0 or negatives, uses the default format; for example "5" is
     * formatted by route_number_default and then wrapped by route_roundabout. A value that is not
     * a number gives the crossing wording instead.
     */
    private void appendRoundabout() {
        if (currentAttributes.containsKey(InstructionKey.ADVISORY_EXIT_NUM.getKey())) {
            Integer exitNumber = null;
            String exitValue = currentAttributes.get(InstructionKey.ADVISORY_EXIT_NUM.getKey());

            try {
                exitNumber = Integer.valueOf(exitValue);
            } catch (NumberFormatException ignored) {
            }

            if (exitNumber != null) {
                String exit;

                switch (exitNumber) {
                    case 1:
                        exit = context.getString(R.string.route_number_first, exitNumber);
                        break;
                    case 2:
                        exit = context.getString(R.string.route_number_second, exitNumber);
                        break;
                    case 3:
                        exit = context.getString(R.string.route_number_third, exitNumber);
                        break;
                    default:
                        exit = context.getString(R.string.route_number_default, exitNumber);
                        break;
                }

                currentSsb.append(context.getString(R.string.route_roundabout, exit));
            } else {
                currentSsb.append(context.getString(R.string.route_roundabout_cross));
            }

            // The exit street takes precedence over the exit road; only one is written, and both
            // use the street label.
            if (currentAttributes.containsKey(InstructionKey.ADVISORY_EXIT_STREET.getKey())) {
                String street = currentAttributes.get(InstructionKey.ADVISORY_EXIT_STREET.getKey());
                currentSsb.space();
                currentSsb.append(context.getString(R.string.route_street));
                currentSsb.space();
                currentSsb.appendBold(street);
            } else if (currentAttributes.containsKey(InstructionKey.ADVISORY_EXIT_ROAD.getKey())) {
                String road = currentAttributes.get(InstructionKey.ADVISORY_EXIT_ROAD.getKey());
                currentSsb.space();
                currentSsb.append(context.getString(R.string.route_street));
                currentSsb.space();
                currentSsb.appendBold(road);
            }
        }
    }

    /**
     * After the end text, street and road find the builder non-empty unless that string is empty,
     * so they take the street-label wording instead of the follow wording.
     */
    private void appendEnd() {
        currentSsb.append(context.getString(R.string.route_end));

        appendStreet();
        appendRoad();
    }

    @NonNull
    private String getHeadingValue(@NonNull ManeuverHeading heading) throws IllegalArgumentException {
        Integer id = null;

        switch (heading) {
            case LEFT_SLIGHT:
            case LEFT:
            case LEFT_SHARP:
            case LEFT_ROUNDABOUT:
                id = R.string.route_left;
                break;
            case RIGHT_SLIGHT:
            case RIGHT:
            case RIGHT_SHARP:
            case RIGHT_ROUNDABOUT:
                id = R.string.route_right;
                break;
            case CROSS:
                id = R.string.route_cross;
                break;
            case NORTH:
                id = R.string.route_north;
                break;
            case NORTH_EAST:
                id = R.string.route_north_east;
                break;
            case EAST:
                id = R.string.route_east;
                break;
            case SOUTH_EAST:
                id = R.string.route_south_east;
                break;
            case SOUTH:
                id = R.string.route_south;
                break;
            case SOUTH_WEST:
                id = R.string.route_south_west;
                break;
            case WEST:
                id = R.string.route_west;
                break;
            case NORTH_WEST:
                id = R.string.route_north_west;
                break;
        }

        if (id == null) {
            throw new IllegalArgumentException("Missing enumeration value in the switch statement: " + heading.toString());
        }

        return context.getString(id);
    }
}
