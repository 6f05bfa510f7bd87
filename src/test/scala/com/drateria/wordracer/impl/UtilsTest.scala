/*
 * Checks the word-fitting and line-counting helpers of Utils on small hand-made lines and boards.
 */
package com.drateria.wordracer.impl

import org.junit.Assert._
import org.junit.Test

class UtilsTest {
  val utils = new Utils()

  @Test def doesItFitGivesTheLengthAndTheLettersStillNeeded(): Unit = {
    // gaps at both ends and one inside
    assertEquals((3, 1), utils.doesItFit("*C*T***", "CAT"))
    assertEquals((4, 2), utils.doesItFit("*C*T***", "SCAT"))
    // COAT can't line up with C and T one cell apart, giving 0 and 7.
    assertEquals((0, 7), utils.doesItFit("*C*T***", "COAT"))
  }

  @Test def possiblePatternsCountsRowsAndColumnsMergingEqualLines(): Unit = {
    val board = new Board(IndexedSeq.fill(7, 7)('*'), IndexedSeq()).update(3, 3, 'S')
    // The S row and S column share one pattern, and the other twelve lines are empty.
    assertEquals(Map("*******" -> 12, "***S***" -> 2), utils.possiblePatterns(board))
  }
}
