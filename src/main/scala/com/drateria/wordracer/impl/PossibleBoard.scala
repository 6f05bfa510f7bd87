/*
 * Models a 7x7 letter grid stored as a 49-character row-major string, where '?' marks an empty
 * cell, and grows such grids into candidate boards of crossing words. Indices 0–6 of rows name the
 * horizontal rows and 7–13 the columns, and each has a RowInformation holding its formed words and
 * full/processed flags. The companion object seeds boards from six crossing 7-letter words around
 * a centre pair. getOtherPossibleBoards then expands a board through changeRow by filling open
 * lines with words containing a required letter. The two position helpers pick a cell for that
 * letter across a map of boards and mutate those boards in place.
 */
package com.drateria.wordracer.impl

import scala.collection.mutable.ListBuffer
import scala.collection.mutable.HashMap
import scala.collection.mutable.HashSet
import scala.collection.mutable.MutableList

/**
 * letters is a var so replaceCharacter can edit a board in place. rows must hold exactly 14
 * entries, rows first and then columns, matching the index scheme of getLettersForRow and
 * changeRow.
 */
case class PossibleBoard(id: Int, var letters: String, rows: List[RowInformation]) {
  /**
   * Set once getOtherPossibleBoards has expanded this board, so a second call returns nothing.
   * replaceCharacter can reset it from the flags of the two lines it touches.
   */
  var isProcessed: Boolean = false

  /**
   * Matches by reference rather than equality, so two RowInformation values with equal fields
   * still resolve to their own indices. Throws when the object is not one of this board's 14
   * entries.
   */
  def getRowIndex(row: RowInformation): Int = {
    (0 to 13).find { i =>
      row eq rows(i)
    }.getOrElse(throw new Exception("Something Goofy - Could not find Row Index for specified Row object"))
  }

  /**
   * Rows 0–6 give a 7-character slice. For 7–13 the column is row % 7, read top to bottom: row 9
   * gives the characters at 2, 9, 16, 23, 30, 37 and 44.
   */
  def getLettersForRow(row: Int): String = {
    if (row < 7) {
      letters.substring((row * 7), (row + 1) * 7)
    }
    else {
      val col: Int = (row % 7)
      s"${letters((0 * 7) + col)}${letters((1 * 7) + col)}${letters((2 * 7) + col)}${letters((3 * 7) + col)}${letters((4 * 7) + col)}${letters((5 * 7) + col)}${letters((6 * 7) + col)}"
    }
  }

  /**
   * Returns a new board and leaves this one's letters unchanged. rowLetters must be 7 characters.
   */
  def changeRow(row: Int, formedWords: List[FormedWord], rowLetters: String): PossibleBoard = {
    val newLetters: String = {
      if (row < 7) {
        letters.take(row * 7) + rowLetters + letters.substring((row + 1) * 7)
      }
      else {
        // Keeps every character except positions col, col+7 … col+42, which take rowLetters(0) to
        // rowLetters(6). For col 2 these are 2, 9, 16, 23, 30, 37 and 44.
        val col: Int = (row % 7)
        letters.take(col) +
          rowLetters(0) + letters.substring(col + 1, (1 * 7) + col) +
          rowLetters(1) + letters.substring((1 * 7) + col + 1, (2 * 7) + col) +
          rowLetters(2) + letters.substring((2 * 7) + col + 1, (3 * 7) + col) +
          rowLetters(3) + letters.substring((3 * 7) + col + 1, (4 * 7) + col) +
          rowLetters(4) + letters.substring((4 * 7) + col + 1, (5 * 7) + col) +
          rowLetters(5) + letters.substring((5 * 7) + col + 1, (6 * 7) + col) +
          rowLetters(6) + letters.substring((6 * 7) + col + 1)
      }
    }
    // The written line is marked processed even if it still holds '?', so it is never filled
    // again.
    val isBaseRowFull: Boolean = !rowLetters.exists { _ == '?' }
    val baseRowInfo: RowInformation = RowInformation(isBaseRowFull, ListBuffer(formedWords:_*), true)
    // Writing a row changes one cell of every column, and the reverse, so each crossing line gets
    // fresh fullness. A full line becomes processed, while an open line keeps its old flag. Each
    // new entry shares its wordsFormed buffer with this board's entry.
    val mods: MutableList[RowInformation] = MutableList[RowInformation]()
    if (row < 7) {
      for (i <- 7 to 13) {
        val rCol = i % 7
        val isFull: Boolean = !(0 to 6).exists { i => newLetters((i * 7) + rCol) == '?' }
        val existingRowInfo = rows(i)
        mods += RowInformation(isFull, existingRowInfo.wordsFormed, if (isFull) true else existingRowInfo.isRowProcessed)
      }
    }
    else {
      for (i <- 0 to 6) {
        val existingRowInfo = rows(i)
        val isFull: Boolean = !(0 to 6).exists { j => newLetters((i * 7) + j) == '?' }
        mods += RowInformation(isFull, existingRowInfo.wordsFormed, if (isFull) true else existingRowInfo.isRowProcessed)
      }
    }
    // Parallel lines other than the changed one are the same RowInformation objects as in this
    // board. The crossing set comes from mods, and the 0–6 rows-then-columns order is preserved.
    val newRowInfos =
      if (row < 7) {
        rows.take(row) ::: baseRowInfo :: rows.slice(row + 1, 7) ::: mods.toList
      }
      else {
        mods.toList ::: rows.slice(7, row):::baseRowInfo::rows.slice(row + 1, 14)
      }
    assert(newRowInfos.length == 14)
    assert(newLetters.length == 49)
    new PossibleBoard(
      id = PossibleBoard.generateBoardId(),
      letters = newLetters,
      rows = newRowInfos
    )
  }

  def replaceCharacter(position: Int, newChar: Char, reEvaluateProcessedFlag: Boolean) = {
    letters = letters.substring(0, position) + newChar + letters.substring(position + 1)
    if (reEvaluateProcessedFlag) {
      val row1Index = position / 7
      val row2Index = 7 + (position % 7)
      val row1 = rows(row1Index)
      val row1Letters = getLettersForRow(row1Index)
      val row1Full = !row1Letters.exists { _ == '?' }
      val row2 = rows(row2Index)
      val row2Letters = getLettersForRow(row2Index)
      val row2Full = !row2Letters.exists { _ == '?' }
      row1.isFull = row1Full
      row1.isRowProcessed = row1Full
      row2.isFull = row2Full
      row2.isRowProcessed = row2Full
      // The board counts as processed while either touched line is full.
      isProcessed = row1.isRowProcessed || row2.isRowProcessed
    }
  }

  /**
   * Gives one pattern per '?' in remainingStr, each with a single '?' replaced by requiredChar:
   * 'A??B' with 'X' gives 'AX?B' and 'A?XB'. With no '?' the list is empty, and a required '?'
   * returns the string unchanged.
   */
  def getPatternWithChar(remainingStr: String, requiredChar: Char): List[String] = {
    if (requiredChar == '?') {
      List[String](remainingStr)
    }
    else {
      val ll = new MutableList[String]()
      var index = remainingStr.indexOf('?')
      while (index >= 0) {
        ll += remainingStr.substring(0, index) + requiredChar + remainingStr.substring(index + 1)
        index = remainingStr.indexOf('?', index + 1)
      }
      ll.toList
    }
  }

  /**
   * Marks the board processed before any work, so each board is expanded at most once. For every
   * open line it tries split points from the end of its last word up to 4, leaving a remaining
   * part of at least 3 characters. It places requiredChar in one empty cell of that part and tries
   * every word-length set on it. Each match becomes a new board via changeRow, and the method
   * returns early at maxBoardsToGenerate.
   */
  def getOtherPossibleBoards(requiredChar: Char, maxBoardsToGenerate: Int): List[PossibleBoard] = {
    if (isProcessed) {
      List[PossibleBoard]()
    } else {
      isProcessed = true
      val notDoneRows = rows.filter { r => !r.isRowProcessed }
      if (notDoneRows.isEmpty) {
        List[PossibleBoard]()
      } else {
        val newBoards = new MutableList[PossibleBoard]()
        for (i <- 0 to (notDoneRows.length - 1)) {
          val rowInfo = notDoneRows(i)
          val rowIndex = getRowIndex(rowInfo)
          val rowLetters = getLettersForRow(rowIndex)
          // If the last word ends past offset 4, the split loop below runs zero times and the line
          // contributes nothing.
          val startIndex = if (!rowInfo.wordsFormed.isEmpty) (rowInfo.wordsFormed.last.endPositionInRow()) else 0
          for (processedIndex <- startIndex to 4) {
            val completedPatternPart = rowLetters.substring(0, processedIndex)
            val remainingPatternPart = rowLetters.substring(processedIndex)
            val combosForChar = getPatternWithChar(remainingPatternPart, requiredChar)
            for (combo <- combosForChar) {
              for (j <- 0 to (WORD_SETS_IN_ROW.length - 1)) {
                val wordMatches = getConcreteWordsForRow(completedPatternPart, combo, WORD_SETS_IN_ROW(j), List[FormedWord]())
                wordMatches.foreach { w =>
                  // The line's new word list is its existing words followed by the ones formed in
                  // this step.
                  newBoards += changeRow(rowIndex, rowInfo.wordsFormed.toList ::: w.formedWords, w.letters)
                  if (newBoards.length >= maxBoardsToGenerate) {
                    return newBoards.toList
                  }
                }
              }
            }
          }
        }
        newBoards.toList
      }
    }
  }

  /**
   * Length sequences of consecutive words tried from the split point: a single 7, 6 or 5-letter
   * word, or a 3-letter word then a 4-letter word, or the reverse.
   */
  val WORD_SETS_IN_ROW: List[List[Int]] = List[List[Int]](List(7), List(6), List(5), List(3, 4), List(4, 3))

  /**
   * Recursive: takes the next length, looks up words for that slice and branches on each,
   * recording a FormedWord that starts at the current line offset. A slice with no words is copied
   * unchanged and the next length is tried. The recursion ends when lengths run out or the rest is
   * too short, returning one match or none if no word formed. With 'AB' + 'C?D?E' and List(3,4),
   * each word for 'C?D' gives FormedWord(2,3), then '?E' is appended as is.
   */
  private def getConcreteWordsForRow(lettersConsidered: String, lettersRemaining: String, wordSet: List[Int], formedSoFar: List[FormedWord]): List[WordMatch] = {
    if (wordSet.isEmpty || lettersRemaining.length < wordSet.head) {
      if (formedSoFar.isEmpty) {
        List[WordMatch]()
      } else {
        List[WordMatch](WordMatch(lettersConsidered + lettersRemaining, formedSoFar))
      }
    }
    else {
      val pattern = lettersRemaining.substring(0, wordSet.head)
      val wordsFound = WordIndex.findWords(pattern)
      if (wordsFound.length == 0) {
        getConcreteWordsForRow(lettersConsidered + pattern, lettersRemaining.substring(wordSet.head), wordSet.tail, formedSoFar)
      }
      else {
        val formedWord = FormedWord(lettersConsidered.length, pattern.length)
        val newFormedSofar = formedSoFar :+ formedWord
        (0 to wordsFound.length - 1).flatMap { i => getConcreteWordsForRow(lettersConsidered + wordsFound(i), lettersRemaining.substring(wordSet.head), wordSet.tail, newFormedSofar) }.toList
      }
    }
  }

  /**
   * letters is the full 7-character line; formedWords holds only the words placed in this step.
   */
  case class WordMatch(letters: String, formedWords: List[FormedWord])

  /**
   * Seven lines of seven characters, row by row.
   */
  override def toString(): String = {
    letters.substring(0, 7) + "\n" +
    letters.substring(7, 14) + "\n" +
    letters.substring(14, 21) + "\n" +
    letters.substring(21, 28) + "\n" +
    letters.substring(28, 35) + "\n" +
    letters.substring(35, 42) + "\n" +
    letters.substring(42, 49)
  }

  /**
   * Depends only on letters, so the value changes whenever replaceCharacter edits the board.
   */
  override def hashCode(): Int = {
    letters.hashCode()
  }
}

/**
 * isFull means the line has no '?'; isRowProcessed means getOtherPossibleBoards will not fill it.
 * The last entry of wordsFormed sets where the next fill may start.
 */
case class RowInformation(var isFull: Boolean, wordsFormed: ListBuffer[FormedWord], var isRowProcessed: Boolean)

/**
 * start is an offset within the line and endPositionInRow is exclusive, so FormedWord(2,3) covers
 * offsets 2–4 and returns 5.
 */
case class FormedWord(start: Int, length: Int) {
  def endPositionInRow(): Int = start + length
}

object PossibleBoard {
  /**
   * SEED_SET_COUNT is the seed-board target of FindBoardsForCenter, and SEED_STEP_BY is the number
   * of centre words in each window it pairs.
   */
  var SEED_SET_COUNT: Int = 2000
  var SEED_STEP_BY: Int = 10
  var GENERATE_SET_COUNT: Int = 1500

  /**
   * Shared by all boards; ids rise by one per board created, starting at 1.
   */
  private var idCounter = 0

  private def generateBoardId(): Int = {
    idCounter = idCounter + 1
    idCounter
  }

  /**
   * Lays out tlh, clh and blh on rows 0, 3 and 6, and tld, tcd and trd on columns 0, 3 and 6. The
   * verticals supply only offsets 1, 2, 4 and 5, since their other letters sit on the horizontals.
   * The other cells of rows 1, 2, 4 and 5 are '?'. The six word lines start full and processed
   * with FormedWord(0, 7), while the other eight start empty and open.
   */
  def getBoardForCenterLetterWith7LetterWords(clh: String, tcd: String, tlh: String, trd: String, blh: String, tld: String): PossibleBoard = {
    val letters = tlh + tld(1) + "??" + tcd(1) + "??" + trd(1) + tld(2) + "??" + tcd(2) + "??" + trd(2) + clh + tld(4) + "??" + tcd(4) + "??" + trd(4) + tld(5) + "??" + tcd(5) + "??" + trd(5) + blh
    val rowInfo = List[RowInformation](
      RowInformation(isFull = true, ListBuffer[FormedWord](FormedWord(0, 7)), isRowProcessed = true),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = true, ListBuffer[FormedWord](FormedWord(0, 7)), isRowProcessed = true),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = true, ListBuffer[FormedWord](FormedWord(0, 7)), isRowProcessed = true),
      RowInformation(isFull = true, ListBuffer[FormedWord](FormedWord(0, 7)), isRowProcessed = true),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = true, ListBuffer[FormedWord](FormedWord(0, 7)), isRowProcessed = true),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = false, ListBuffer[FormedWord](), isRowProcessed = false),
      RowInformation(isFull = true, ListBuffer[FormedWord](FormedWord(0, 7)), isRowProcessed = true)
    )
    PossibleBoard(generateBoardId(), letters, rowInfo)
  }

  /**
   * Best cell for a letter and best empty cell; either is None when no entry qualifies.
   */
  case class MaxBoardForPosition(charPosition: Option[CharPositionInBoard], wildCharPosition: Option[CharPositionInBoard])
  case class CharPositionInBoard(position: Int, char: Char, boardSet: HashSet[Int], var count: Int)

  /**
   * Counts, for each listed position, how often each character appears there across boards. The
   * key is (p + 1) * 1000 + character code, so 'A' at position 8 gives 9065. Entries are sorted by
   * count, highest first. charPosition is the most common cell holding requiredChar, or any
   * non-'?' character when requiredChar is not a letter. wildCharPosition is the most common empty
   * cell. No positions gives two Nones.
   */
  def getMostCommonCharacterPosition(possibleBoards: HashMap[Int, PossibleBoard], positions: List[Int], requiredChar: Char): MaxBoardForPosition = {
    if (positions.isEmpty) return MaxBoardForPosition(None, None)
    val charPositionMap = HashMap[Int, CharPositionInBoard]()
    possibleBoards.foreach { case (boardId, board) =>
      val boardLetters = board.letters
      positions.foreach { p =>
        val c = boardLetters(p)
        val positionCharKey = ((p + 1) * 1000) + c.toInt
        val charPos = if (charPositionMap.contains(positionCharKey)) charPositionMap(positionCharKey) else {
          val newCharPos = CharPositionInBoard(p, c, HashSet[Int](), 0)
          charPositionMap += (positionCharKey -> newCharPos)
          newCharPos
        }
        charPos.boardSet += boardId
        charPos.count += 1
      }
    }
    val charPositions = charPositionMap.values.toSeq.sortWith((x, y) => x.count > y.count).toList
    val charPosition = charPositions.find { case (cp) => (requiredChar.isLetter && cp.char == requiredChar) || (!requiredChar.isLetter && cp.char != '?') }
    val wildCharPosition = charPositions.find { case (cp) => cp.char == '?' }
    MaxBoardForPosition(charPosition, wildCharPosition)
  }

  /**
   * Picks the listed cell whose crossing words cost least to remove, then writes requiredLetter
   * there on every board in the map.
   */
  def getPositionReplacingAWord(possibleBoards: HashMap[Int, PossibleBoard], positions: List[Int], requiredLetter: Char): Option[Int] = {
    case class BoardLossInformation(board: PossibleBoard, var words: MutableList[(RowInformation, Int, FormedWord)]) {
      def scoreLoss(): Int = { this.words.foldLeft(0) { (s, t) => s + t._3.length } }
    }
    case class WordLossInformation(var boards: HashMap[Int, BoardLossInformation]) {
      def scoreLoss(): Int = { this.boards.values.foldLeft(0) { (s, t) => s + t.scoreLoss() } }
    }
    // Board position of the word's first letter and the step between its letters
    def getWordStartAndMultiplier(rowIndex: Int, wordStartInRow: Int): (Int, Int) = {
      if (rowIndex < 7) (((rowIndex * 7) + wordStartInRow), 1)
      else {
        val col = rowIndex % 7
        ((wordStartInRow * 7) + col,7)
      }
    }
    // Maps each cell to the boards with formed words through it. A cell's loss is the total length
    // of those words over all boards.
    val wordLossMap = HashMap[Int, WordLossInformation]()
    possibleBoards.foreach { case (_, possibleBoard) =>
      var rowIndex = 0
      possibleBoard.rows.foreach { row =>
        if (!List[Int](0, 6, 7, 13).contains(rowIndex)) {
          row.wordsFormed.foreach { w =>
            val (wordStartPosition, wordIndexMultiplier) = getWordStartAndMultiplier(rowIndex, w.start)
            (0 to w.length - 1).map { windex => wordStartPosition + (windex * wordIndexMultiplier) }.filter { wordPosition =>
              positions.contains(wordPosition)
            }.foreach { wPosition =>
              val wordLossForPos = wordLossMap.getOrElseUpdate(wPosition, WordLossInformation(HashMap[Int, BoardLossInformation]()))
              val boardInformation = wordLossForPos.boards.getOrElseUpdate(possibleBoard.id, BoardLossInformation(possibleBoard, new MutableList[(RowInformation, Int, FormedWord)]()))
              boardInformation.words += ((row, rowIndex, w))
            }
          }
        }
        rowIndex += 1
      }
    }
    // Sorted by loss, lowest first, so the head is the cheapest cell. Cells no word crosses are
    // absent and cannot be chosen.
    val wordPositionLosses = wordLossMap.toSeq.sortWith((x, y) => x._2.scoreLoss() < y._2.scoreLoss()).toList
    if(wordPositionLosses.isEmpty) {
      None
    } else {
      val lowest = wordPositionLosses(0)
      // On boards with words through the chosen cell, each such word's other cells within
      // positions become '?' with flags rechecked, and the word is dropped from its line's list.
      // Cells outside positions keep their letters. Every board then gets requiredLetter at the
      // chosen cell, with its flags left unchanged.
      possibleBoards.foreach { case (boardId, possibleBoard) =>
        if(lowest._2.boards.contains(boardId)) {
          val boardLossInformation = lowest._2.boards(boardId)
          boardLossInformation.words.foldLeft(()) { (_, t) =>
            val (wordStartPosition, wordIndexMultiplier) = getWordStartAndMultiplier(t._2, t._3.start)
            (0 to t._3.length - 1).map { windex => wordStartPosition + (windex * wordIndexMultiplier) }.filter { wp => positions.contains(wp) && wp != lowest._1 }.foreach { wp =>
              possibleBoard.replaceCharacter(wp, '?', true)
            }
            t._1.wordsFormed -= t._3 //Forceably remove word from list
          }
        }
        possibleBoard.replaceCharacter(lowest._1, requiredLetter, false)
      }
      Some(lowest._1)
    }
  }

  /**
   * Collects up to SEED_SET_COUNT seed boards whose centre column and centre row come from
   * 7-letter words the index returns for char.
   */
  def FindBoardsForCenter(char: Char): List[PossibleBoard] = {
    val wordsWithCenterChar = WordIndex.find7LetterWordsWithCenter(char).sorted

    // Covers every unordered pair of the window's word ids, including a word with itself, which is
    // n(n+1)/2 pairs, and splits boardsRequired evenly across them. Ten words give 100 - 45 = 55
    // pairs, and 2000 / 55 = 36 boards each. A shortfall raises later requests: asking 36 and
    // getting 30 makes the next request 42.
    def getBoardsUsingCentreWordsUsingStepSize(from: Int, to: Int, boardsRequired: Int): List[PossibleBoard] = {
      val centreWordsToUse = (wordsWithCenterChar.slice(from, to)).map(w => w.wordId).reverse
      val sizeOfWindow = (to - from)
      val repeats = ((sizeOfWindow - 1) * sizeOfWindow / 2)
      val perComboBoards = boardsRequired / ((sizeOfWindow * sizeOfWindow) - repeats)
      val usedMap = new HashSet[Long]()
      var deficitBoardCount = 0
      var askBoardCount = perComboBoards
      val centreBoards = new MutableList[PossibleBoard]()
      for (outerWid <- centreWordsToUse) {
        for (innerWid <- centreWordsToUse) {
          // The key packs both ids and stays distinct for ids below 100000. Checking both orders
          // skips a pair already tried the other way round.
          val key1: Long = (outerWid * 100000L) + innerWid
          val key2: Long = (innerWid * 100000L) + outerWid
          if (!usedMap.contains(key1) && !usedMap.contains(key2)) {
            usedMap += key1
            val gotBoards = getBoards(outerWid, innerWid, askBoardCount)
            deficitBoardCount = askBoardCount - gotBoards.length
            askBoardCount = askBoardCount + deficitBoardCount
            centreBoards ++= gotBoards
          }
        }
      }
      centreBoards.toList
    }

    // Pairs all centre words without a per-pair split. Each call asks only for the boards still
    // missing, and the method returns once boardsRequired is reached.
    def getBoardsUsingCentreWords(boardsRequired: Int): List[PossibleBoard] = {
      val usedMap = new HashSet[Long]()
      val centreBoards = new MutableList[PossibleBoard]
      val wordsWithCenterWordPart = wordsWithCenterChar.map(w => w.wordId)
      var boardsToGenerate = boardsRequired
      for (outerWid <- wordsWithCenterWordPart) {
        for (innerWid <- wordsWithCenterWordPart) {
          val key1: Long = (outerWid * 100000L) + innerWid
          val key2: Long = (innerWid * 100000L) + outerWid
          if (!usedMap.contains(key1) && !usedMap.contains(key2)) {
            usedMap += key1
            val gotBoards = getBoards(outerWid, innerWid, boardsToGenerate)
            boardsToGenerate = boardsToGenerate - gotBoards.length
            centreBoards ++= gotBoards
            if (centreBoards.length >= boardsRequired) return centreBoards.toList
          }
        }
      }
      centreBoards.toList
    }

    // Depth-first search for outer words around a fixed centre column and centre row. tlh is
    // looked up by tcd's first letter. trd is looked up by tlh's last letter and clh's last
    // letter. blh is looked up by tcd's last letter and trd's last letter. tld is looked up by the
    // first letters of tlh, clh and blh. The search stops once boardsRequired boards exist.
    def getBoards(centerVertical: Int, centerHorizontal: Int, boardsRequired: Int): List[PossibleBoard] = {
      val seedBoards = new MutableList[PossibleBoard]()
      val tcd = WordIndex.wordIdMap(centerVertical)
      val clh = WordIndex.wordIdMap(centerHorizontal)
      val topCenterChar = tcd(0)
      val bottomCenterChar = tcd(6)
      val leftCenterChar = clh(0)
      val rightCenterChar = clh(6)
      val tlWords = WordIndex.find7LetterWordsWithCenter(topCenterChar).sorted.map(w => w.wordId)
      var k = 0
      while (k <= tlWords.length - 1) {
        val tlh = WordIndex.wordIdMap(tlWords(k))
        val topLeftChar = tlh(0)
        val topRightChar = tlh(6)
        val trdWords = WordIndex.find7LetterWordsWithStartAndCenter(topRightChar, rightCenterChar).sorted.map(w => w.wordId)
        var l = 0
        while (l <= trdWords.length - 1) {
          val trd = WordIndex.wordIdMap(trdWords(l))
          val bottomRightChar = trd(6)
          val blhWords = WordIndex.find7LetterWordsWithCenterAndEnd(bottomCenterChar, bottomRightChar).sorted.map(w => w.wordId)
          var m = 0
          while (m <= blhWords.length - 1) {
            val blh = WordIndex.wordIdMap(blhWords(m))
            val bottomLeftChar = blh(0)
            val tldWords = WordIndex.find7LetterWordsWithStartCenterAndEnd(topLeftChar, leftCenterChar, bottomLeftChar).sorted.map(w => w.wordId)
            //Only take up to maxToConsider words for the three letter combo
            val maxToConsider = 2
            val tldCount = if (tldWords.length < maxToConsider) tldWords.length else maxToConsider
            var n = 0
            while (n <= tldCount - 1) {
              val tld = WordIndex.wordIdMap(tldWords(n))
              seedBoards += PossibleBoard.getBoardForCenterLetterWith7LetterWords(clh, tcd, tlh, trd, blh, tld)
              if (seedBoards.length >= boardsRequired) {
                return seedBoards.toList
              }
              n += 1
            }
            m += 1
          }
          l += 1
        }
        k += 1
      }
      seedBoards.toList
    }

    val startingBoards = new MutableList[PossibleBoard]()
    var from = 0
    var to = SEED_STEP_BY
    val maxBoardsRequired = PossibleBoard.SEED_SET_COUNT
    // Each pass moves to the next SEED_STEP_BY centre words and asks only for the boards still
    // missing, until the centre words run out.
    while (startingBoards.length < maxBoardsRequired && from < wordsWithCenterChar.length) {
      val boardsReceived = getBoardsUsingCentreWordsUsingStepSize(from, to, maxBoardsRequired - startingBoards.length)
      startingBoards ++= boardsReceived
      from += SEED_STEP_BY
      to += SEED_STEP_BY
    }
    startingBoards.toList
  }
}
