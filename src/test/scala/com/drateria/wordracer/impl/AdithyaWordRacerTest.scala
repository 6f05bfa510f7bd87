package com.drateria.wordracer.impl

import org.junit.Assert._
import org.junit.Test

class AdithyaWordRacerTest {
  val words = IndexedSeq("CAT", "COT")

  @Test def placesTheLetterWhereAWordFitsAndLeavesTheRestEmpty(): Unit = {
    val player = new AdithyaWordRacer(words, new Utils())
    player.initGameBoard('A')
    val position = player.pickPosition('C')
    assertTrue(s"C at $position", Set(17, 23)(position))
    assertEquals('C', player.board.cells(position / 7)(position % 7))
    // scoring the other cells must not have left letters behind
    assertEquals(2, player.board.cells.flatten.count(_ != '*'))
  }

  @Test def looksInTheRowAndColumnOfATakenCell(): Unit = {
    val player = new AdithyaWordRacer(words, new Utils())
    player.put(new Board(IndexedSeq.fill(7, 7)('*'), words).update(1, 5, 'A'))
    // A at row 1, column 5: C makes CAT to its left or above it
    assertTrue(Set(5, 11)(player.pickPosition('C')))
  }
}
