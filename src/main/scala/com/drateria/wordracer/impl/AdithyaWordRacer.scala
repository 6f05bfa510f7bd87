package com.drateria.wordracer.impl

import com.drateria.wordracer.{Result, WordRacer}

import scala.collection.immutable
import scala.collection.immutable.Map

class AdithyaWordRacer(words: IndexedSeq[String], utils: Utils)  extends WordRacer {

  var board = new Board(IndexedSeq.fill(7, 7)('*'), words)


  def put(aboard : Board) = this.board = aboard

  /**
    * initialize the game with first letter. This bot will take center as its initial position
    */
  override def initGameBoard(letter: Char): Unit = {

    // Center cell, position 24 in the row * 7 + col numbering.
    board = board.update(3, 3, letter)
  }

  /**
    * given a constructed board, returns its score
    */
  def score(board:Board):Double = {
    // All-empty lines are dropped so a blank row or column adds nothing to the score.
    val possiblePatterns: Map[String, Int] = utils.possiblePatterns(board)
      .filter(_._1 != "*******")

    val patternWord = possiblePatterns.flatMap{case (pattern, occ) =>
      words.map(word => (pattern,word, occ))
    }

    // Repeated entries in words merge into one pair with their occurrence counts added.
    val patternWordAgg: Map[(String, String), Int] = patternWord.groupBy(a => (a._1,a._2)).map{case (k,v) => k -> v.map(_._3).sum}

    patternWordAgg.map{case ((pattern,word), occ) =>
      val (score, charsRequired) = utils.doesItFit(pattern, word)
      // Weight grows tenfold for each letter already in place. A 5-letter word needing 2 more
      // letters gives 10^3 * 3 = 3000, times the fit weight and the occurrence count.
      math.pow(10, word.length - charsRequired) * (word.length - charsRequired) * board.scoreMap(score) * occ
    }.sum
  }

  /**
    * calculate the score for this configuration
    */
  def score(letter:Char, position:Int):Double = {
    //construct a new board with updated position and score this new board
    val row = position/7
    val col = position%7
    // The updated board is only scored, never assigned, so board is not replaced here.
    val newBoard = board.update(row,col,letter)

    score(newBoard)
  }

  /**
    * once we have picked up a letter, most likely position for this letter
    */
  override def pickPosition(letter: Char): Int = {

    // Find a position that is not taken.
    // Candidates lie in the row and in the column of each taken cell.
    val positionsTaken: IndexedSeq[Int] = board.cells.flatten.zipWithIndex
      .filter(_._1 != '*')
      .map(_._2)

    val candidatePositions = positionsTaken.map { position =>
      val (row, col) = (position / 7, position % 7)
      row -> col
    }.flatMap { case (row, col) =>
      (0 to 6)
        .flatMap(i => List(
          col + i * 7,
          7 * row + i))

    }.toSet.diff(positionsTaken.toSet)

    // maxBy throws on an empty set, so at least one free cell must lie in the candidate rows and
    // columns.
    val position = candidatePositions.map(position => position -> score(letter,position))
      .maxBy(_._2)
      ._1

    val (row, col) = (position/7, position%7)
    board = board.update(row,col,letter)
    position

  }

  def pickPositionWithoutUpdate(letter: Char): (Int,Double) = {

    // Find a position that is not taken.
    // Candidates lie in the row and in the column of each taken cell.
    val positionsTaken: IndexedSeq[Int] = board.cells.flatten.zipWithIndex
      .filter(_._1 != '*')
      .map(_._2)

    val candidatePositions = positionsTaken.map { position =>
      val (row, col) = (position / 7, position % 7)
      row -> col
    }.flatMap { case (row, col) =>
      (0 to 6)
        .flatMap(i => List(
          col + i * 7,
          7 * row + i))

    }.toSet.diff(positionsTaken.toSet)

    candidatePositions.map(position => position -> score(letter,position))
                      .maxBy(_._2)

  }
  /**
    * pick the most likely Letter
    *
    * @return
    **/
  override def pickLetter: Result = {

    //Result is position & letter
    val tuples: immutable.IndexedSeq[(Char, (Int, Double))] = ('A' to 'Z').map{ch =>
      (ch,pickPositionWithoutUpdate(ch))
    }
    // On a tie the earlier letter wins, since maxBy keeps the first maximum.
    val (letter,position) = tuples.maxBy(_._2._2)
    val result = new Result(position._1,letter)
    val (row,col) = (position._1/7, position._1%7)
    // Only here is the choice committed; pickPositionWithoutUpdate left board unchanged.
    board = board.update(row,col,letter)

    result

  }
}
