package com.drateria.wordracer.impl

import scala.collection.mutable.HashMap
import scala.collection.mutable.HashSet

object WordIndex {
  var wordIdCounter = 0
  var wordIdMap = new HashMap[Int, String]()

  val wordLetterMap : Map[Char, PerLetterSet]  = ('A' to 'Z').map(e => e -> new PerLetterSet()).toMap

  def initialize(words: IndexedSeq[String]): Unit = {
    // Indexes only into an empty map, so a second racer or game does not add every word again
    if (wordIdMap.isEmpty) words.toList.foldLeft(())((s, w) => indexWord(w))
  }

  /**
   * Every word gets an id, but only words of 2 to 7 letters go into the letter index. Each letter
   * must be A to Z after upper-casing, or the lookup throws.
   */
  private def indexWord(word: String) = {
    val wordU = word.toUpperCase()
    wordIdCounter+=1
    wordIdMap += wordIdCounter -> wordU
    val length = word.length()
    if (length >= 2 && length <= 7) {
      // Not the fastest way to do this but oh well
      (0 to length - 1).foreach(i => {
        val letterMap = wordLetterMap(wordU(i))
        letterMap.AddTo(length, i, wordIdCounter)
      })
    }
  }

  /**
   * '?' matches any letter and other characters must be uppercase A to Z. Pattern length must be 2
   * to 7. A pattern with no '?' or only '?' gives an empty list.
   */
  def findWords(pattern: String): List[String] = {
    if (pattern.find(_ == '?').isEmpty) {
      // We are expecting that there should be at least one character not known
      return List.empty[String]
    }
    val length = pattern.length()
    var matching : HashSet[Int] = null
    (0 to length - 1).foreach(i => {
      val ch = pattern(i)
      if (ch != '?') {
        val letterMap = wordLetterMap(ch)
        val letterSet = letterMap.getHashSetForLength(length)
        val wordSet = letterSet(i)

        if (matching == null) {
          // TODO: Is there a better way?
          matching = wordSet.clone()
        } else {
          matching = wordSet.intersect(matching)
          // This return leaves findWords itself, not just the foreach closure, as soon as no id
          // can match.
          if (matching.isEmpty) return List.empty[String]
        }
      }
    })
    if (matching == null) {
      List.empty[String]
    } else {
      matching.foldLeft(List.empty[String])((l, wid) => wordIdMap.get(wid).get :: l)
    }
  }

  def find7LetterWordsWithCenter(char: Char) : List[WordInformation] = {
    // TODO: Lot of repeated work in the following steps
    // 1. Find the map for length 7
    // 2. Find map for position 3 within this map
    val set = wordLetterMap(char).getHashSetForLength(7)
    // Position 3 is the middle letter of a seven-letter word.
    set(3)
      .map(p => WordInformation(p, getLetterFrequencyForWordSize(p), getOtherBoost(p)))
      .toList
  }

  def getOtherBoost(wordId: Int) = {
    // TODO: Incorporate low frequency letter boost if I can find words easily
    0
  }

  /**
   * Sums, over each letter of the word (repeats counted again), the total number of entries for
   * that letter across all positions among same-length words. For "AA", two A entries give 2 + 2 =
   * 4.
   */
  def getLetterFrequencyForWordSize(wordId: Int) = {
    // Calculate letter frequency for size
    val word = wordIdMap(wordId)
    val length = word.length()
    word.foldLeft(0)((s, c) => {
      val letterMap = wordLetterMap(c)
      val hashSetMapForSize = letterMap.getHashSetForLength(length)
      s + hashSetMapForSize.values.foldLeft(0)((s, h) => s + h.size)
    })
  }

  def getOverlapCount(wordId: Int) = {
    // e.g. ORANGES
    // Adds up the lengths of the prefixes (from two letters on) for which findWords returns matches
    val word = wordIdMap(wordId)
    word.substring(1).foldLeft((0, "" + word(0)))((s, e) => {
      val subPattern = s._2 + e
      val list = this.findWords(subPattern)
      if (list == List.empty[String]) {
        (s._1, subPattern)
      } else {
        (s._1 + subPattern.length(), subPattern)
      }
    })._1
  }

  case class WordInformation(wordId: Int, letterFrequency: Int, lowFrequencyLetterBoost: Int) extends Ordered[WordInformation]{
    // Sort by low frequency letter boost, then by total frequency of letters in the word
    override def compare(that: WordInformation): Int = {
      if (this.lowFrequencyLetterBoost == that.lowFrequencyLetterBoost) {
        // If no low frequency letters or they are equal in value then use overall letter frequency
        this.letterFrequency - that.letterFrequency
      } else {
        // descending order
        that.lowFrequencyLetterBoost - this.lowFrequencyLetterBoost
      }
    }
  }

  /**
   * Positions 0 and 3 are the first and middle letters; 6 is the last.
   */
  def find7LetterWordsWithStartAndCenter(startChar: Char, centreChar: Char) : List[WordInformation] = {
    val startSet = wordLetterMap(startChar).getHashSetForLength(7)(0)
    val centreSet = wordLetterMap(centreChar).getHashSetForLength(7)(3)
    val intersection = centreSet.intersect(startSet)
    intersection.map(w => WordInformation(w, getLetterFrequencyForWordSize(w), getOtherBoost(w))).toList
  }

  def find7LetterWordsWithCenterAndEnd(centreChar: Char, endChar: Char) : List[WordInformation] = {
    val endSet = wordLetterMap(endChar).getHashSetForLength(7)(6)
    val centreSet = wordLetterMap(centreChar).getHashSetForLength(7)(3)
    val intersection = centreSet.intersect(endSet)
    intersection.map(w => WordInformation(w, getLetterFrequencyForWordSize(w), getOtherBoost(w))).toList
  }

  def find7LetterWordsWithStartCenterAndEnd(startChar: Char, centreChar: Char, endChar: Char) : List[WordInformation] = {
    val startSet = wordLetterMap(startChar).getHashSetForLength(7)(0)
    val centreSet = wordLetterMap(centreChar).getHashSetForLength(7)(3)
    val endSet = wordLetterMap(endChar).getHashSetForLength(7)(6)
    val intersection = endSet.intersect(centreSet.intersect(startSet))
    intersection.map(w => WordInformation(w, getLetterFrequencyForWordSize(w), getOtherBoost(w))).toList
  }

}

class PerLetterSet {
  val seven = (0 to 6).map(e => e -> new HashSet[Int]).toMap
  val six = (0 to 5).map(e => e -> new HashSet[Int]).toMap
  val five = (0 to 4).map(e => e -> new HashSet[Int]).toMap
  val four = (0 to 3).map(e => e -> new HashSet[Int]).toMap
  val three = (0 to 2).map(e => e -> new HashSet[Int]).toMap
  val two = (0 to 1).map(e => e -> new HashSet[Int]).toMap
  val allTogether = List(two, three, four, five, six, seven)

  def AddTo(length: Int, position: Int, wordId: Int): Unit = {
    val sizeMap = getHashSetForLength(length)
    sizeMap(position) += wordId
  }

  /**
   * Valid lengths are 2 to 7: index 0 holds two-letter words and index 5 holds seven. Any other
   * length throws IndexOutOfBoundsException.
   */
  def getHashSetForLength(length: Int): Map[Int, HashSet[Int]] = allTogether(length - 2)
}
