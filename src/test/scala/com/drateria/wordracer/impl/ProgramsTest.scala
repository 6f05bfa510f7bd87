/*
 * Runs the Test and Test2 programs and compares everything they print, line by line, with the
 * expected output.
 */
package com.drateria.wordracer.impl

import java.io.ByteArrayOutputStream

import org.junit.Assert._
import org.junit.{Test => JTest}

object ProgramsTest {
  def output(main: => Unit): List[String] = {
    val out = new ByteArrayOutputStream()
    // main is by-name, so it runs only inside withOut, and its println output lands in the buffer.
    Console.withOut(out)(main)
    out.toString.linesIterator.toList
  }
}

class ProgramsTest {
  import ProgramsTest.output

  @JTest def test2PrintsTheBoardWithSAtTheCentre(): Unit = {
    assertEquals(List("*******", "*******", "*******", "***S***", "*******", "*******", "*******"),
      output(Test2.main(Array())))
  }

  @JTest def testPrintsTheCollapsedRowAndItsRegex(): Unit = {
    assertEquals(List("List(3, A, D, I, T)", "^([A-Z]{0,3})ADIT$", "Working", "0"), output(Test.main(Array())))
  }
}
