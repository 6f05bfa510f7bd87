/*
 * Plays one side of a word-placement game on a 49-cell board kept as a string, where each '?' is
 * an empty cell and the starting letter sits at index 24. It keeps a map of candidate
 * PossibleBoard layouts that agree with the moves so far. initGameBoard seeds that map; then each
 * pickLetter (our own turn) or pickPosition (the opponent's letter) searches it through
 * PossibleBoard for a free cell, narrows the map to the boards behind that choice and writes the
 * letter into the board. When no candidate fits, generateBoards swaps in freshly generated boards
 * and the search repeats, with wildcard and word-replacement fallbacks after that. initGameBoard
 * must run first, since it builds the word index and the board string.
 */
package com.drateria.wordracer.impl

import com.drateria.wordracer.{Result, WordRacer}
import collection.mutable.{HashMap, HashSet, ListBuffer}

class WordRacerImpl(words: IndexedSeq[String]) extends WordRacer {
  /**
   * Read as a 7-wide grid (index = row*7 + column), this walks the border clockwise from the
   * top-left corner: 0..6 along the top, 13..48 down the right, 47..42 back along the bottom and
   * 35..7 up the left. The four groups together hold 24+4+4+16 = 48 cells, every cell except the
   * center 24.
   */
  val outerRowMoves = List(0, 1, 2, 3, 4, 5, 6, 13, 20, 27, 34, 41, 48, 47, 46, 45, 44, 43, 42, 35, 28, 21, 14, 7)

  /**
   * Column 3 above and below the center; the next line is row 3 on either side of it.
   */
  val middleVerticalRowMoves = List(10, 17, 31, 38)
  val middleHorizontalRowMoves = List(22, 23, 25, 26)
  val otherLeftOverMoves = List(8, 9, 15, 16, 11, 12, 18, 19, 29, 30, 36, 37, 32, 33, 39, 40)
  /**
   * Used only by the fallback search in pickPosition that runs after the map is regenerated, so
   * that search skips the border.
   */
  val middleAndOtherLeftOverMoves = middleVerticalRowMoves ::: middleHorizontalRowMoves ::: otherLeftOverMoves

  /**
   * Keyed by board id; moveBoardsToCurrentSet and generateBoards replace it with a new map rather
   * than editing it.
   */
  var possibleBoards = new HashMap[Int, PossibleBoard]()
  var board: String = ""

  var myMoveCounter = 0
  var otherMoveCounter = 0

  override def initGameBoard(letter: Char): Unit = {
    WordIndex.initialize(words)
    // 24 '?' cells, the letter, then 24 more, so the letter lands at index 24, the middle of the
    // 49 cells.
    board = (1 to 24).map(i => '?').mkString("") + letter + (1 to 24).map(i => '?').mkString("")

    val possibleBoardsForCenterChar = PossibleBoard.FindBoardsForCenter(letter)

    moveBoardsToCurrentSet(possibleBoardsForCenterChar)
  }

  /**
   * Rebuilds the map from newBoards, keeping only the first board seen for each hashCode; boards A
   * then B with equal hashes leave only A. Entries are keyed by id, so two boards sharing an id
   * but with different hashes leave the later one.
   */
  def moveBoardsToCurrentSet(newBoards: Iterable[PossibleBoard]) = {
    possibleBoards = new HashMap[Int, PossibleBoard]()
    val hashSet = new HashSet[Int]()
    newBoards.foreach(b => {
      val hashKey = b.hashCode()
      if (!hashSet.contains(hashKey)) {
        possibleBoards += (b.id -> b)
        hashSet += hashKey
      }
    })
  }

  def filterOutAlreadyTakenPositions(positions: List[Int]) = {
    // A cell is free only while it still holds '?'; markMoveOnSelfBoard is what fills it.
    positions.filter(p => board(p) == '?')
  }

  def getMyNextBestPositions(): List[Int] = {
    // Returns the first group that still has a free cell, so our own moves fill the border before
    // any inner cell; Nil once all 48 non-center cells are taken.
    List(
      filterOutAlreadyTakenPositions(outerRowMoves),
      filterOutAlreadyTakenPositions(middleVerticalRowMoves),
      filterOutAlreadyTakenPositions(middleHorizontalRowMoves),
      filterOutAlreadyTakenPositions(otherLeftOverMoves)
      ).find(l => l != Nil).getOrElse(Nil)
  }

  private def makeMoveForLetterPosition(letterPosition: PossibleBoard.CharPositionInBoard) = {
    // Keeps only boards whose id is in the chosen position's boardSet, shrinking the candidates to
    // those that agree with this move.
    val newBoards = possibleBoards.filter(p => letterPosition.boardSet.contains(p._1)).values
    moveBoardsToCurrentSet(newBoards)
    markMoveOnSelfBoard(letterPosition.position, letterPosition.char)
  }

  private def makeMoveForWildCardPosition(wildCardPosition: PossibleBoard.CharPositionInBoard, replaceWithLetter: Char) = {
    val newBoards = possibleBoards.filter(p => wildCardPosition.boardSet.contains(p._1)).values
    // The letter is written into the boards before deduplication, so boards that become identical
    // after the replacement can collapse to one.
    newBoards.foreach(b => b.replaceCharacter(wildCardPosition.position, replaceWithLetter, true))
    moveBoardsToCurrentSet(newBoards)
    markMoveOnSelfBoard(wildCardPosition.position, replaceWithLetter)
  }

  private def makeMoveForWordPosition(wordPosition: Int, replaceWithLetter: Char) = {
    // No filtering here: the whole current set is only re-deduplicated, so every candidate
    // survives.
    moveBoardsToCurrentSet(possibleBoards.values.toList)
    markMoveOnSelfBoard(wordPosition, replaceWithLetter)
  }

  override def pickLetter: Result = {
    myMoveCounter = myMoveCounter + 1
    val myNextBestPositions = getMyNextBestPositions()
    // '?' is passed as the required character, while pickPosition passes the opponent's letter.
    val bestPositionInfo = PossibleBoard.getMostCommonCharacterPosition(possibleBoards, myNextBestPositions, '?')
    val letterPosition = bestPositionInfo.charPosition
    if (letterPosition.isDefined) {
      makeMoveForLetterPosition(letterPosition.get)
      return new Result(letterPosition.get.position, letterPosition.get.char)
    }
    // if we cannot find a letter by intersecting boards, generate more possible boards and repeat the same
    // if we find more boards, else we replace the best positions found so far
    val repeatedBestPositionInfo = if (generateBoards('?')) {
      PossibleBoard.getMostCommonCharacterPosition(possibleBoards, myNextBestPositions, '?')
    } else bestPositionInfo

    val repeatedLetterPosition = repeatedBestPositionInfo.charPosition
    val repeatedWildCardPosition = repeatedBestPositionInfo.wildCharPosition
    if (repeatedLetterPosition.isDefined) {
      makeMoveForLetterPosition(repeatedLetterPosition.get)
      return new Result(repeatedLetterPosition.get.position, repeatedLetterPosition.get.char)
    }
    if (repeatedWildCardPosition.isDefined) {
      // A wildcard position carries no letter of its own, so 'X' is both written into the boards
      // and returned.
      val defaultChar = 'X'
      makeMoveForWildCardPosition(repeatedWildCardPosition.get, defaultChar)
      return new Result(repeatedWildCardPosition.get.position, defaultChar)
    }
    // Reached when neither search yields a letter or wildcard position, which includes the case
    // where every cell is taken.
    throw new Exception("Something Goofy - Could not find wildcard letter for self move, MyMoveCount=" + myMoveCounter)
  }

  override def pickPosition(letter: Char): Int = {
    otherMoveCounter = otherMoveCounter + 1
    // We divide up list of positions to check into 4 sets
    // - outerRowMoves
    // - middleVerticalRowMoves
    // - middleHorizontalRowMoves
    // - otherLeftOverMoves
    val outerBestPosition = PossibleBoard.getMostCommonCharacterPosition(possibleBoards, filterOutAlreadyTakenPositions(outerRowMoves), letter)

    val outerLetterPosition = outerBestPosition.charPosition
    if (outerLetterPosition.isDefined) {
      makeMoveForLetterPosition(outerLetterPosition.get)
      return outerLetterPosition.get.position
    }
    // else we process for middleVerticalRowMoves
    val middleBestVerticalPosition = PossibleBoard.getMostCommonCharacterPosition(possibleBoards, filterOutAlreadyTakenPositions(middleVerticalRowMoves), letter)

    val middleVerticalLetterPosition = middleBestVerticalPosition.charPosition
    if (middleVerticalLetterPosition.isDefined) {
      makeMoveForLetterPosition(middleVerticalLetterPosition.get)
      return middleVerticalLetterPosition.get.position
    }
    // else we process for middleHorizontalRowMoves
    val middleBestHorizontalPosition = PossibleBoard.getMostCommonCharacterPosition(possibleBoards, filterOutAlreadyTakenPositions(middleHorizontalRowMoves), letter)

    val middleHorizontalLetterPosition = middleBestHorizontalPosition.charPosition
    if (middleHorizontalLetterPosition.isDefined) {
      makeMoveForLetterPosition(middleHorizontalLetterPosition.get)
      return middleHorizontalLetterPosition.get.position
    }
    // else we process for otherLeftOverMoves
    val otherBestPosition = PossibleBoard.getMostCommonCharacterPosition(possibleBoards, filterOutAlreadyTakenPositions(otherLeftOverMoves), letter)

    val otherLetterPosition = otherBestPosition.charPosition
    if (otherLetterPosition.isDefined) {
      makeMoveForLetterPosition(otherLetterPosition.get)
      return otherLetterPosition.get.position
    }
    // if we cannot find a letter by intersecting boards, generate more possible boards and repeat the same
    // if we find more boards, else we replace the best positions found so far
    val repeatedBestPosition = if (generateBoards(letter)) {
      // After regeneration the border is not searched again. Without regeneration,
      // otherBestPosition from the last group is reused.
      PossibleBoard.getMostCommonCharacterPosition(possibleBoards, filterOutAlreadyTakenPositions(middleAndOtherLeftOverMoves), letter)
    } else otherBestPosition

    val repeatedLetterPosition = repeatedBestPosition.charPosition
    if (repeatedLetterPosition.isDefined) {
      makeMoveForLetterPosition(repeatedLetterPosition.get)
      return repeatedLetterPosition.get.position
    }
    // if cannot find - go with either wildcard from other left overs, or the best horizontal or vertical one
    val wildCardBestPosition =
      // Wildcard candidates are tried in this order; the border's wildcard result is not among
      // them.
      List(repeatedBestPosition.wildCharPosition,
        middleBestHorizontalPosition.wildCharPosition,
        middleBestVerticalPosition.wildCharPosition).
        collectFirst({ case Some(wildCardPos) => wildCardPos })
    if (wildCardBestPosition.isDefined) {
      makeMoveForWildCardPosition(wildCardBestPosition.get, letter)
      return wildCardBestPosition.get.position
    }
    // if cannot still find - then replace the move for a whole word
    val wordReplacedPosition = PossibleBoard.getPositionReplacingAWord(possibleBoards, filterOutAlreadyTakenPositions(outerRowMoves ::: middleAndOtherLeftOverMoves), letter)

    if (wordReplacedPosition.isDefined) {
      makeMoveForWordPosition(wordReplacedPosition.get, letter)
      return wordReplacedPosition.get
    }
    throw new Exception("Something Goofy - Could not find position for opponent's move using replace word mechanism, OtherMoveCount=" + otherMoveCounter)
  }

  def generateBoards(requiredChar: Char): Boolean = {
    // Only boards not yet processed are expanded; when every board is processed this returns false
    // and leaves the map untouched.
    val currentUnProcessedBoards = possibleBoards.filter(p => !p._2.isProcessed).map(p => p._2).toList
    if (currentUnProcessedBoards == Nil) {
      return false
    }

    // collects generated boards until the limit is reached
    def getBoardsUntilLimitHits: List[PossibleBoard] = {
      val newBoardFullSet = ListBuffer[PossibleBoard]()
      // The fold counter i counts boards expanded. After each expansion, if the collected total or
      // i has reached GENERATE_SET_COUNT, the return exits getBoardsUntilLimitHits at once (a
      // non-local return from the closure), not just this step. With a limit of 10 and 4 boards
      // per expansion, it stops after the third board with 12 collected.
      currentUnProcessedBoards.foldLeft(0) {
        (i, b) => {
          newBoardFullSet ++= b.getOtherPossibleBoards(requiredChar, PossibleBoard.GENERATE_SET_COUNT)
          if (newBoardFullSet.length < PossibleBoard.GENERATE_SET_COUNT && i < PossibleBoard.GENERATE_SET_COUNT)
            i + 1
          else
            return newBoardFullSet.toList
        }
      }
      // Reached when every unprocessed board was expanded without either count hitting the limit.
      newBoardFullSet.toList
    }

    val newBoardsSet = getBoardsUntilLimitHits
    if (newBoardsSet == Nil) {
      return false
    }
    val newBoardsMap = new HashMap[Int, PossibleBoard]()
    newBoardsSet.foreach(p => newBoardsMap += (p.id -> p))
    // The old map is replaced outright, not merged, and without moveBoardsToCurrentSet's hash
    // dedup; boards sharing an id keep only the last one added.
    possibleBoards = newBoardsMap
    return true
  }

  def markMoveOnSelfBoard(position: Int, char: Char) = {
    // Rebuilds the string with one cell changed; position 3 and 'A' give board's first three
    // characters + 'A' + board from index 4 on.
    board = board.substring(0, position) + char + board.substring(position + 1)
  }

}
