/*
 * Tests whether a word fits a board line whose '*' cells are empty, caching each answer per (line,
 * word), and counts repeated row and column strings on a board.
 */
package com.drateria.wordracer.impl

class Utils() {

  var patternWordMap: Map[(String, String), (Int, Int)] = Map()

  def doesItFit(row: IndexedSeq[Char], word: String): (Int, Int) = {

    if (patternWordMap.contains(row.mkString, word)) return patternWordMap(row.mkString, word)
    // Collapse each run of '*' into a single digit holding the run length
    val result = row.foldLeft(List(): List[Char])((acc, ch) => {
      if (acc.isEmpty) {
        if (ch == '*') List('1') else List(ch)
      } else {
        val last = acc.last
        (ch == '*', last.isDigit) match {
          case (true, true) => acc.dropRight(1) ++ List((last + 1).toChar)
          case (false, true) => acc ++ List(ch)
          case (true, false) => acc ++ List('1')
          case (false, false) => acc ++ List(ch)
        }
      }
    })
    // Gaps at either end may hold up to that many letters, inner gaps exactly that many
    val regex = "^" + result.zipWithIndex.map(a =>
      if (a._1.isDigit && (a._2 == 0 || a._2 == result.length - 1))  "([A-Z]{0,%c})".format(a._1)
      else if (a._1.isDigit) "[A-Z]{%c}".format(a._1)
      else a._1
    ).mkString + "$"
    val matches = regex.r.findAllMatchIn(word).nonEmpty
    // For example, row "A**" collapses to A2 and gives the regex ^A([A-Z]{0,2})$, so "AT" matches
    // and yields (2, 1): the word length and the number of letters placed in empty cells.
    val wordFit = if (matches) {
      (word.length, word.length - row.count(_ != '*'))
    } else {
      (0, 7)
    }
    patternWordMap ++= Map((row.mkString, word) -> wordFit)
    wordFit
  }

  def possiblePatterns(board: Board) = {
    (board.cells.map(_.mkString) ++ (0 to 6).map(i => board.cells.map(_(i)).mkString))
      .groupBy(a => a)
      .map(a => (a._1, a._2.length))
  }
}
