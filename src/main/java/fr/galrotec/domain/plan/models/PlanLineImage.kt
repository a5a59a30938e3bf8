/*
 * Models a line icon as an Android drawable, SVG text, or remote URL.
 */
package fr.galrotec.domain.plan.models

sealed class PlanLineImage {
    class Drawable(val drawable: android.graphics.drawable.Drawable) : PlanLineImage()

    class Svg(val data: String) : PlanLineImage()

    class Remote(val url: String) : PlanLineImage()
}
