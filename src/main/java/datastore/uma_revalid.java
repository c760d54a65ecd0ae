/*
 * Passes a name through unchanged and captures the servlet context from prov_Connection when
 * constructed.
 */
package datastore;

import javax.servlet.ServletContext;

import utilities.prov_Connection;

public class uma_revalid {
  ServletContext sc = prov_Connection.getInstance(null).getSc();

  public uma_revalid() {
  }

  public String getLawFirmName(String original) {
  return original;
  }
}
