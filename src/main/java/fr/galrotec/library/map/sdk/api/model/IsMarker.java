package fr.galrotec.library.map.sdk.api.model;

import fr.galrotec.library.core.geo.LatLng;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IsMarker {
   @NotNull
   LatLng getPosition();

   void setPosition(@NotNull LatLng position);

   float getAlpha();

   void setAlpha(float alpha);

   @Nullable
   Object getTag();

   void setTag(@Nullable Object tag);

   boolean isVisible();

   void setVisible(boolean visible);
}
