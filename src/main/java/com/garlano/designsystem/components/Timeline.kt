/*
 * Draws a horizontal route timeline: a canvas of section lines, with stop icons and a
 * user-position icon placed over it at fractional positions from 0 to 1. Timeline measures the
 * available width, insets both the canvas and the icon positions by half an icon width so icons at
 * the ends stay inside the bounds, and turns each fraction into an x offset. drawSectionLines
 * scales each section's start and end by the canvas width and draws dotted sections as dashes.
 */
package com.garlano.designsystem.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.garlano.designsystem.R
import com.garlano.designsystem.theme.RssNavigationTheme
import com.garlano.designsystemmodels.components.TimelineSectionUiModel
import com.garlano.designsystemmodels.components.TimelineStopUiModel
import com.garlano.designsystemmodels.components.TimelineUiModel

/**
 * Компонент для отображения таймлайна.
 * [TimelineUiModel] содержит список "секций". Коэффициенты (доли), у которых рисуются яркие отрезки
 * для отображения цветом маршрута
 * @param uiModel Модель таймлайна для отображения
 * @param modifier стандартный [Modifier]
 */
@Composable
fun Timeline(
    uiModel: TimelineUiModel,
    modifier: Modifier = Modifier,
) {
    val stopPainter = painterResource(R.drawable.timeline_stop)
    val arrivalPainter = painterResource(R.drawable.timeline_arrival)
    val userPainter = painterResource(R.drawable.timeline_current)

    // Вспомогательные расчет, если требуется разместить иконки
    // корректно с учетом отсупов по краям
    val paddingH = iconSize / 2
    // Centres the icons vertically in the canvas: (24dp - 20dp) / 2 = 2dp.
    val paddingV = (canvasHeight - iconSize) / 2

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        val totalSize = constraints.maxWidth.toFloat()
        val paddingPx = with(density) { paddingH.toPx() }
        // The usable span between the two insets; coerceAtLeast keeps it from going negative when
        // the container is narrower than one icon. Example at density 3: 300px total, 30px padding
        // per side, giving 240px.
        val width = (totalSize - paddingPx * 2).coerceAtLeast(0f)
        val canvasModifier = Modifier
            .fillMaxWidth()
            .height(canvasHeight)
            .padding(horizontal = paddingH)

        // The canvas has the same horizontal padding, so its drawing width equals width and
        // section fractions line up with the icon positions.
        Canvas(modifier = canvasModifier) {
            drawSectionLines(uiModel.sections)
        }

        uiModel.stops.forEach {
            // Out-of-range positions are clamped, so such stops sit at an end of the line.
            val pos = it.position.coerceIn(0.0, 1.0).toFloat()
            val painter = if (it.isArrival) {
                arrivalPainter
            } else {
                stopPainter
            }

            // The icon centre is paddingPx + pos * width; subtracting half the icon size moves the
            // left edge so the icon is centred on that point. Example: pos 0.5 gives a centre of
            // 30 + 0.5 * 240 = 150px.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        x = with(density) {
                            (paddingPx + pos * width).toDp() - iconSize / 2
                        },
                        y = paddingV
                    )
                    .size(iconSize),
            )
        }
        // Текущая позиция пользователя рисуется поверх остановок
        val pos = uiModel.position.coerceIn(0.0, 1.0).toFloat()
        // Uses the same offset math as the stops, so it lines up with them at equal fractions.
        Image(
            painter = userPainter,
            contentDescription = null,
            modifier = Modifier
                .offset(
                    x = with(density) {
                        (paddingPx + pos * width).toDp() - iconSize / 2
                    },
                    y = paddingV
                )
                .size(iconSize),
        )
    }
}

@Composable
@Preview
fun TimelinePreview() {
    RssNavigationTheme(
        content = {
            val model = remember {
                // Preview data with no sections: an arrival stop at a quarter, a plain stop at
                // three quarters and the user halfway.
                TimelineUiModel(
                    sections = emptyList(),
                    position = 0.5,
                    stops = listOf(
                        TimelineStopUiModel(0.25, true),
                        TimelineStopUiModel(0.75, false),
                    ),
                )
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                Timeline(model)
            }
        }
    )
}

/**
 * Section fractions are not clamped here, so values outside 0..1 draw beyond the canvas edges. All
 * lines share the vertical centre.
 */
private fun DrawScope.drawSectionLines(sections: List<TimelineSectionUiModel>) {
    val lineY = size.height / 2f
    val width = lineStrokeWidth.toPx()
    val dashWidth = dashLength.toPx()
    val dashGapPx = dashGap.toPx()
    sections.forEach { section ->
        val start = (section.start * size.width).toFloat()
        val end = (section.end * size.width).toFloat()
        val color = Color(section.color.value)
        // Dotted sections use a pattern of a 2dp dash followed by a 10dp gap.
        val pathEffect = if (section.isDotted) {
            PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashWidth, dashGapPx)
            )
        } else {
            null
        }

        drawLine(
            color = color,
            start = Offset(start, lineY),
            end = Offset(end, lineY),
            strokeWidth = width,
            cap = if (section.isDotted) {
                // Round caps on short dashes with a 6dp stroke make each dash look like a dot.
                StrokeCap.Round
            } else {
                // A square cap extends a solid line by half the stroke width past each end.
                StrokeCap.Square
            },
            pathEffect = pathEffect,
        )
    }
}

/**
 * Also sets the horizontal inset, so changing it moves both the icons and the line ends.
 */
private val iconSize = 20.dp
private val canvasHeight = 24.dp
private val lineStrokeWidth = 6.dp
private val dashLength = 2.dp
private val dashGap = 10.dp
