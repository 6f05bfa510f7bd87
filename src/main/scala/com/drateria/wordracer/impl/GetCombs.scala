/*
 * Reads the bundled word list and tries every ordered triple of the first thousand 7-letter words
 * as stacked rows, printing any triple whose seven letter columns are mostly valid 3-letter words.
 */
package com.drateria.wordracer.impl

import scala.collection.immutable.HashMap
import scala.io.Source

object GetCombs extends App {
  val stream = this.getClass.getResourceAsStream("/words.dat")

  private val seq = Source.fromInputStream(stream).getLines().toIndexedSeq

  /**
   * Sorting before take(1000) keeps the first thousand 7-letter words alphabetically.
   */
  val words7 = seq.filter(_.length == 7).sorted.take(1000).toList

  val words3 = HashMap(seq.filter(_.length == 3).map((_, 1)):_*)

  println(words7.length)

  // Stacks every triple of 7-letter words and reads the 3-letter column words
  val result: List[String] = words7.flatMap { word1 =>
    words7.flatMap { word2 =>
      words7.flatMap { word3 =>
        // Splitting on the empty string yields one-letter strings, so the zips below pair letters
        // by position into seven columns.
        val (letter1, letter2, letter3) = (word1.split("").toList, word2.split("").toList, word3.split("").toList)
        val word = for {
          ((l1, l2), l3) <- letter1 zip letter2 zip letter3
        } yield List(l1, l2, l3).mkString
        // The score counts columns found as 3-letter words, so only triples scoring 6 or 7 get
        // printed.
        val i = word.count(words3.contains)
        if (i > 5) {
          println(s"$word1, $word2, $word3 gives ${i}")
        }
        word
      }
    }
  }
}
