/*
 * Contract for code that receives a frame's bytes together with its FrameMetadata, and that can be
 * told to stop.
 */
package fr.galrotec.library.camera;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

public interface FrameProcessor {
   void process(@NotNull ByteBuffer buffer, @NotNull FrameMetadata metadata);

   void stop();
}
