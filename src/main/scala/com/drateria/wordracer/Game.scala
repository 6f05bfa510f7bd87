package com.drateria.wordracer

import com.drateria.wordracer.impl.{AdithyaWordRacer, Board, Utils, WordRacerImpl}

/**
  * Plays the two players against each other from a starting letter: on each turn one picks a
  * letter and a cell of its own board, and the other puts that letter on a cell of its own board.
  */
object Game extends App {
  args.headOption.flatMap(_.headOption).map(_.toUpper).filter(c => c >= 'A' && c <= 'Z') match {
    case None => println("usage: Game LETTER")
    case Some(letter) =>
      val stream = getClass.getResourceAsStream("/words.dat")
      val words = scala.io.Source.fromInputStream(stream).getLines().toIndexedSeq.sorted
      val players = IndexedSeq[WordRacer](new WordRacerImpl(words), new AdithyaWordRacer(words, new Utils()))
      val names = players.map(_.getClass.getSimpleName)
      players.foreach(_.initGameBoard(letter))
      val boards = Array.fill(2)(new Board(IndexedSeq.fill(7, 7)('*'), words).update(new Result(24, letter)))

      for (turn <- 0 until 48) {
        val (mover, other) = (turn % 2, 1 - turn % 2)
        val result = players(mover).pickLetter
        val position = players(other).pickPosition(result.letter)
        boards(mover) = boards(mover).update(result)
        boards(other) = boards(other).update(new Result(position, result.letter))
        println(s"turn ${turn + 1}: ${names(mover)} calls ${result.letter} at ${result.position}, ${names(other)} puts it at $position")
      }
      names.zip(boards).foreach { case (name, board) => println(s"$name\n$board") }
  }
}
