/*
 * Turns a fixed row into a regex in which each run of '*' becomes a digit giving the run length,
 * then tests a sample word against it. Runs at either end allow zero up to that many letters,
 * while inner runs need exactly that many.
 */
package com.drateria.wordracer.impl

object Test extends App {

  val row = IndexedSeq('*','*','*','A','D','I','T')

  // Collapse each run of '*' into a digit holding the run length
  val result = row.foldLeft(List[Char]()) {
    (acc, ch) => {
      if (!acc.isEmpty) {
        val last = acc.last

        (ch == '*', last.isDigit) match {
          case (true, true) =>
            // Extends the current run, so '2' followed by '*' becomes '3'.
            acc.dropRight(1) ++ List((last+1).toChar)
          case (false, true) =>
            acc ++ List(ch)
          case (true, false) =>
            acc ++ List('1')
          case (false, false) =>
            acc ++ List(ch)
        }

      } else {
        ch match {
          case '*' =>
            List('1')
          case _ =>
            List(ch)
        }
      }
    }
  }

  println(result)

  val regex = "^".concat(result.zipWithIndex.map {
    // The row ***ADIT folds to 3ADIT and gives ^([A-Z]{0,3})ADIT$.
    case (a, p) if a.isDigit && (p == 0 || p == result.length - 1) => "([A-Z]{0,%c})".format(a)
    case (a, _) if a.isDigit => "[A-Z]{%c}".format(a)
    case (a, _) => a.toString
  }.mkString).concat("$")

  println(regex)

  private val word = "ADI"

  word match {
    case w if regex.r.findAllMatchIn(w).nonEmpty =>
      // Prints how many letters the word adds beyond the row's fixed letters.
      println(word.length - row.count(_ != '*'))
    case _ =>
      println("Working")
      println(0)
  }



}
