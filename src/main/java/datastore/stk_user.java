package datastore;

import java.io.Serializable;
import java.util.Vector;

public class stk_user implements Serializable
{  /*                          Form_ADMINISTRATION_USERLIST_FORM DATA USER MANAGMENT            */
                                      
  public String id_user=null;            //UserId:  User can be uniquely identified using db_id
  public String username=null;            //User:     User Individual User Name for login              
  public String personname=null;          //User:     PersonTitle: firstname lastname     
  public String note=null;
  public boolean isforbidden=false;
  /**
   * Null until the list of permitted functions has been loaded.
   */
  public Vector usedfunc=null;            //Permited functions
  
}
