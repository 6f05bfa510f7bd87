/*
 * Loads the sorted word list resource, applies one Result to a 7x7 Board of '*' cells, then prints
 * it.
 */
package com.drateria.wordracer.impl

import com.drateria.wordracer.Result

object Test2 extends App {
  val stream = getClass.getResourceAsStream("/words.dat")
  val words = scala.io.Source.fromInputStream(stream).getLines().toIndexedSeq.sorted
  var firstBoard = new Board(IndexedSeq.fill(7,7)('*'), words)
  firstBoard = firstBoard.update(new Result(24, 'S'))
  println(firstBoard)

}
