/*
 * Serializable record pairing a table and a question with a string value.
 */
package datastore.datasheetquery;

import java.io.Serializable;

public class xml_QUESTIONVALUE implements Serializable {

    public xml_TABLE     table;
    public xml_QUESTION  question;
    public String		 value;
  
  
  
} /*class*/
