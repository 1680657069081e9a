package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context

/**
 * Collects animators and plays them one after another on start(), each lasting the set duration.
 * start() empties the sequence, so animators added later run with the next start().
 */
class AnimationSequence(context: Context) {
    private val animators = mutableListOf<Animator>()
    private var duration = 300L

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun add(animator: Animator) {
        animators.add(animator)
    }

    fun start() {
        if (animators.isEmpty()) return
        AnimatorSet().also {
            it.playSequentially(animators.toList())
            it.duration = duration
        }.start()
        animators.clear()
    }
}
