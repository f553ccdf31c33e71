/*
 * When the animation ends, this builds an order of the three slot indices from how firstNumber and
 * secondNumber match correctNumber1 and correctNumber2. It then passes that order with targetView
 * to the fragment's animateNumbersFor, and the other Animator callbacks do nothing.
 */
package com.evvorix.xiaozhuo.module.numb

import android.animation.Animator
import android.view.View

class NumbAnimationEndListener(
    private val firstNumber: String,
    private val correctNumber1: String,
    private val correctNumber2: String,
    private val secondNumber: String,
    private val fragment: NumbActiveFragment,
    private val targetView: View
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // Slot indices (1..3): one for each of the two numbers, then one more
        val allNum = ArrayList<Int>()

        // A firstNumber equal to both correct numbers takes slot 1, because the first matching
        // branch wins.
        when (firstNumber) {
            correctNumber1 -> {
                allNum.add(1)
            }
            correctNumber2 -> {
                allNum.add(2)
            }
            else -> {
                allNum.add(3)
            }
        }
        when {
            secondNumber == correctNumber1 && !allNum.contains(1) -> {
                allNum.add(1)
            }
            secondNumber == correctNumber2 && !allNum.contains(2) -> {
                allNum.add(2)
            }
            else -> {
                // This falls back to whichever of 3 and 2 is free, so [3] becomes [3, 2].
                allNum.add(if (allNum.contains(3)) 2 else 3)
            }
        }
        when {
            // The list already holds two distinct indices, so the missing one is added: [3, 2]
            // gets 1 and [1, 2] gets 3.
            !allNum.contains(1) -> {
                allNum.add(1)
            }
            !allNum.contains(2) -> {
                allNum.add(2)
            }
            else -> {
                allNum.add(3)
            }
        }
        fragment.animateNumbersFor(targetView, allNum)
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
