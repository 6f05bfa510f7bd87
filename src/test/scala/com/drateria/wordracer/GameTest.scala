/*
 * Checks that Game prints only its usage line when given no argument.
 */
package com.drateria.wordracer

import org.junit.Assert._
import org.junit.Test

class GameTest {
  @Test def printsTheUsageWithoutALetter(): Unit = {
    assertEquals(List("usage: Game LETTER"), impl.ProgramsTest.output(Game.main(Array())))
  }
}
