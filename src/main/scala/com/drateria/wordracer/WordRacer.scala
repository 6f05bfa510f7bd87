package com.drateria.wordracer

/**
  * A player of the two-player word game on a 7x7 board, cells numbered row * 7 + col.
  */
trait WordRacer {

  /**
    * start the game with the first letter at the centre, cell 24
    */
  def initGameBoard(letter: Char): Unit

  /**
    * own turn: choose a letter and the cell of the own board where it goes
    */
  def pickLetter: Result

  /**
    * other player's turn: put the letter it chose on a cell of the own board and return that cell
    */
  def pickPosition(letter: Char): Int
}
