package com.drateria.wordracer.impl

import com.drateria.wordracer.Result

/**
  * A 7x7 board, '*' for an empty cell. update gives a new board and leaves this one unchanged.
  */
class Board(val cells: IndexedSeq[IndexedSeq[Char]], words: IndexedSeq[String]) {

  /**
    * Weight of a word by the length that Utils.doesItFit gives, 0 when it doesn't fit. A line's
    * words are 3 to 7 letters long, so shorter ones weigh nothing.
    */
  val scoreMap: Map[Int, Int] = Map(0 -> 0, 1 -> 0, 2 -> 0, 3 -> 3, 4 -> 4, 5 -> 5, 6 -> 6, 7 -> 7)

  def update(row: Int, col: Int, letter: Char): Board =
    new Board(cells.updated(row, cells(row).updated(col, letter)), words)

  def update(result: Result): Board = update(result.position / 7, result.position % 7, result.letter)

  override def toString: String = cells.map(_.mkString).mkString("\n")
}
