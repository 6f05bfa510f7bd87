/*
 * Plays short turns on a WordRacerImpl with the bundled word list, and checks its board string,
 * where '?' marks a free cell, and its possible boards.
 */
package com.drateria.wordracer.impl

import org.junit.Assert._
import org.junit.Test

import scala.collection.mutable.{HashMap, ListBuffer}

class WordRacerImplTest {
  val words = scala.io.Source.fromInputStream(getClass.getResourceAsStream("/words.dat")).getLines().toIndexedSeq.sorted

  @Test def picksLettersAndPositionsOnEmptyCells(): Unit = {
    val player = new WordRacerImpl(words)
    player.initGameBoard('S')
    // Cell 24 holds the starting letter, and each turn adds two cells that must both be new.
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
    // The 49 cells, less S and six placed letters, leave 42 free.
    assertEquals(42, player.board.count(_ == '?'))
  }

  /**
   * Few words use Q, yet seeding must still finish within 60 seconds with Q at the centre of every
   * board.
   */
  @Test(timeout = 60000) def seedsFromTheFewWordsWithTheLetterAtTheCentre(): Unit = {
    val player = new WordRacerImpl(words)
    player.initGameBoard('Q')
    assertTrue(player.possibleBoards.nonEmpty)
    assertTrue(player.possibleBoards.values.forall(_.letters(24) == 'Q'))
  }

  @Test def putsTheLetterOnTheBorderWhenOnlyTheBorderIsFree(): Unit = {
    val player = new WordRacerImpl(words)
    // Only the outerRowMoves cells are free, and every inner cell is taken.
    player.board = (0 to 48).map(p => if (player.outerRowMoves.contains(p)) '?' else 'A').mkString
    val rows = (0 to 13).map(_ => RowInformation(isFull = true, ListBuffer(FormedWord(0, 7)), isRowProcessed = true))
    // One processed candidate, all of whose 14 lines are marked full.
    val possible = PossibleBoard(1, "B" * 49, rows.toList)
    possible.isProcessed = true
    player.possibleBoards = HashMap(1 -> possible)
    val position = player.pickPosition('Z')
    assertTrue(s"Z at $position", player.outerRowMoves.contains(position))
    assertEquals('Z', player.board(position))
  }
}
