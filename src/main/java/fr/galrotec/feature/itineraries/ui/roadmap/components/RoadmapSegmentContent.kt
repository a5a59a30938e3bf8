/*
 * Supplies the content of a constraint layout for one roadmap segment: a fixed-width spacer
 * column, a label beside it, a vertical divider filling that column and a ringed dot centred on
 * the label row. Each pass resets the shared scope, recreates the four references and constrains
 * each child against the spacer, the label or the parent. After the composition commits, a side
 * effect clones the resulting constraint container. The first snapshot is stored in both state
 * holders, and every later snapshot goes to the channel.
 */
package fr.galrotec.feature.itineraries.ui.roadmap.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.galrotec.designcompose.theme.spacing
import kotlinx.coroutines.channels.Channel

class RoadmapSegmentContent(
  private val recomposed: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<RawConstraintSet>,
  private val firstSet: MutableState<RawConstraintSet?>,
  private val secondSet: MutableState<RawConstraintSet?>,
  private val text: String,
  private val dividerColor: Color,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {

    recomposed.value = Unit
    // Only an Unknown source is changed, so a source that is already set is never overwritten.
    if (compositionSource.value === CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }

    // Resetting clears the references and constraints from the previous pass, so createRefs below
    // starts again from a clean scope.
    scope.reset()

    with(scope) {

      // The destructuring order fixes which reference each child uses below.
      val (title, dot, divider, spacer) = scope.createRefs()

      Spacer(
        modifier = Modifier
          .width(MaterialTheme.spacing.u3)
          .constrainAs(spacer, StartToParentConstraint),
      )

      // The same spacing is both the label's start padding and its top margin, and it serves as a
      // remember key, so a theme change rebuilds the constraint.
      val spacing = MaterialTheme.spacing.u2

      Text(
        text = text,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurface,
        modifier = Modifier
          .padding(start = spacing)
          .constrainAs(title, remember(spacing, spacer) { TopAndStartConstraint(spacing, spacer) }),
      )

      // The divider is declared before the dot, so the dot is placed after it and covers the line
      // where they overlap.
      VerticalDivider(
        thickness = MaterialTheme.spacing.u0_5,
        color = dividerColor,
        modifier = Modifier.constrainAs(
          divider,
          remember(spacer) { ReferenceFillConstraint(spacer) },
        ),
      )

      Box(
        modifier = Modifier
          .size(8.dp)
          .background(MaterialTheme.colorScheme.surface, CircleShape)
          .border(2.dp, dividerColor, CircleShape)
          .constrainAs(
            dot,
            remember(spacer, title) { ReferenceBoundsConstraint(spacer, title) },
          ),
      )
    }

    SideEffect {

      // The container is cloned so that later resets of the scope cannot change a snapshot that is
      // already stored or sent.
      val current = RawConstraintSet(scope.containerObject.clone())

      // The first composition stores the set; later ones send it to the channel.
      when {
        // trySend does not suspend, which it must not do inside a side effect.
        firstSet.value != null && secondSet.value != null -> channel.trySend(current)
        else -> {

          firstSet.value = current
          // Both holders receive the same instance, so from the next pass on the first branch is
          // taken.
          secondSet.value = firstSet.value
        }
      }
    }
  }
}
