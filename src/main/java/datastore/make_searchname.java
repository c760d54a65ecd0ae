/*
 * Normalizes text into a search key. The constructor picks a table of characters to replace for
 * the chosen language, and getsearchname strips punctuation and whitespace with a regex,
 * lowercases the text and swaps each listed character for its replacement. The table is two
 * parallel structures: mit holds the characters and mire holds the replacement at the same index,
 * so both must grow in step.
 */
package datastore;

import java.util.Vector;

import tools.Tools;

public class make_searchname {
  private String mit = "";
  private Vector mire = new Vector(20);
  private String whitespace = "[{'\" ()=+&@,;.:}\n\t\r\\-]";


  public make_searchname(String lang) {

    // HUN and ROM load the same 28-entry table, in which accented letters map to their base
    // letter, for example á to a, ő to o, ş to s and ţ to t; a null lang throws
    // NullPointerException here.
    if(lang.toUpperCase().compareTo("HUN")==0){
      this.mit = "áéíóöőúüűÁÉÍÓÖŐÚÜŰ"+"ĂŞ".toLowerCase()+"ţîâŞÎĂŢ"+"â".toUpperCase();
      this.mire.addElement("a");
      this.mire.addElement("e");
      this.mire.addElement("i");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("a");
      this.mire.addElement("e");
      this.mire.addElement("i");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("a");

      this.mire.addElement("s");

      this.mire.addElement("t");
      this.mire.addElement("i");
      this.mire.addElement("a");
      this.mire.addElement("s");
      this.mire.addElement("i");
      this.mire.addElement("a");
      this.mire.addElement("t");
      this.mire.addElement("a");
    }


    if(lang.toUpperCase().compareTo("ROM")==0){
      this.mit = "áéíóöőúüűÁÉÍÓÖŐÚÜŰ"+"ĂŞ".toLowerCase()+"ţîâŞÎĂŢ"+"â".toUpperCase();
      this.mire.addElement("a");
      this.mire.addElement("e");
      this.mire.addElement("i");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("a");
      this.mire.addElement("e");
      this.mire.addElement("i");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("o");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("u");
      this.mire.addElement("a");

      this.mire.addElement("s");

      this.mire.addElement("t");
      this.mire.addElement("i");
      this.mire.addElement("a");
      this.mire.addElement("s");
      this.mire.addElement("i");
      this.mire.addElement("a");
      this.mire.addElement("t");
      this.mire.addElement("a");
    }

    // German letters expand to two characters (ö to oe, ü to ue, ß to ss); the buffer grows and
    // the loop then steps onto the inserted second letter, which is not in the table.
    if(lang.toUpperCase().compareTo("GER")==0){
      this.mit = "öüß";
      this.mire.addElement("oe");
      this.mire.addElement("ue");
      this.mire.addElement("ss");
    }

    if(lang.toUpperCase().compareTo("ENG")==0){
      this.mit = "";
    }

    // Space and both quote marks are appended for every language, each with an empty replacement;
    // any lang other than the four named leaves only these three entries.
    this.mit += " ";
    this.mire.addElement("");
    this.mit += "'";
    this.mire.addElement("");
    this.mit += "\"";
    this.mire.addElement("");

  } // end konstruktor

  /**
   * Removes whitespace and punctuation, lowercases and replaces accented letters;
   * with islike, backslashes are doubled as well.
   */
  public String getsearchname(String s, boolean islike) {

    // The character class drops braces, quotes, space, parentheses, = + & @ , ; . :, line breaks,
    // tabs and the hyphen, but not the backslash. For example, under HUN "Árvíz-tűrő (A)" becomes
    // "ÁrvíztűrőA", then "árvíztűrőa", then "arvizturoa".
    s = s.replaceAll(getWhitespace(), "");
    StringBuffer orig = new StringBuffer(s.toLowerCase());

    for (int i = 0; i < orig.length(); i++) {
      int l = this.mit.indexOf(orig.charAt(i));
      if (l != -1) orig.replace(i, i + 1, (String)
        this.mire.elementAt(l));
    }
    // Both the regex and the replacement escape twice, so each backslash becomes two: "a\b"
    // returns "a\\b".
    if(islike==true) return(orig.toString().replaceAll("\\\\", "\\\\\\\\"));
    return(orig.toString());
  }

  public String getWhitespace(){
    return(this.whitespace);
  }

  public String toString(){
    return Tools.toString(this);
  }
} // end of class
