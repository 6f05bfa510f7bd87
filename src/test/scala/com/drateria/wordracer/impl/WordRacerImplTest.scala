package com.drateria.wordracer.impl

import org.junit.Assert._
import org.junit.Test

class WordRacerImplTest {

  @Test def picksLettersAndPositionsOnEmptyCells(): Unit = {
    val words = scala.io.Source.fromInputStream(getClass.getResourceAsStream("/words.dat")).getLines().toIndexedSeq.sorted
    val player = new WordRacerImpl(words)
    player.initGameBoard('S')
    var used = Set(24)
    for (_ <- 1 to 3) {
      val result = player.pickLetter
      assertTrue(result.letter.toString, result.letter >= 'A' && result.letter <= 'Z')
      val position = player.pickPosition(result.letter)
      for ((cell, letter) <- List(result.position -> result.letter, position -> result.letter)) {
        assertTrue(s"cell $cell after $used", cell >= 0 && cell <= 48 && !used(cell))
        assertEquals(letter, player.board(cell))
        used += cell
      }
    }
    assertEquals('S', player.board(24))
    assertEquals(42, player.board.count(_ == '?'))
  }
}
