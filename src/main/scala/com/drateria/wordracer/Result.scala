/*
 * Pairs a board cell number with the letter placed there.
 */
package com.drateria.wordracer

class Result(val position: Int, val letter: Char)
