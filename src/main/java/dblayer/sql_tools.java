/*
 * Counts the SQL strings held in fields of the listed classes by leading keyword and test-runs the
 * SELECT ones. listsql creates each class, reads every declared field's value as text and bumps
 * the static counters. For SELECTs it calls done to decode and execute the query, and collects the
 * class.field names of failures in bads. The counters are only ever incremented, so repeated calls
 * add up, while bads is replaced on each call.
 */
package dblayer;

/* проверка SQL-текстов из классов dbl_sqltxt*:
* подсчёт строк по типу и пробное выполнение SELECT-ов
*/
public class sql_tools {

  public static Class[] sqltxts={dbl_sqltxt.class,
                                 dbl_sqltxt2.class,
                                 dbl_sqltxt3.class,
                                 dbl_sqltxt_account.class,
                                 dbl_sqltxt_ds.class,
                                 dbl_sqltxt_ord.class,
                                 dbl_sqltxt_price.class,
                                 dbl_sqltxt_share.class,
                                 dbl_sqltxt_stk.class,
                                 dbl_sqltxt_ukr.class,
                                 };
  
  // общее количество проверенных строк
  public static int all_db=0;
  /* общее количество проверенных строк
  * селект
  */
  public static int select_db=0;
  /* общее количество проверенных строк
  * инсерт
  */
  public static int insert_db=0;
  /* общее количество проверенных строк
  * апдейт
  */
  public static int update_db=0;
  /* общее количество проверенных строк
  * делете
  */
  public static int delete_db=0;
  /* общее количество проверенных строк
  * креате
  */
  public static int create_db=0;
  /* количество успешно выполненных селектов
  */
  public static int jo_db=0;
  /* общее количество символов
  * в проверенных строках
  */
  public static int char_db=0;

  /** список полей с неудачными запросами
  */
  public static java.util.Vector bads;

  /* prpochechatj sql maseviki in classah =dbl_sql*
  */
  public static void listsql( java.sql.Connection c,java.util.Hashtable ht,javax.servlet.ServletContext sc  ){
    if( sc!=null) sc.log( "list start ..." );
    bads=new java.util.Vector();
    for( int i=0;i<sqltxts.length;i++){
      Class cl=sqltxts[i];
      Object o=null;
      try{
        // An instance is needed for Field.get on instance fields; a class that can't be created is
        // reported and skipped entirely.
        o=cl.newInstance();
      }catch( InstantiationException e ){e.printStackTrace();continue;
      }catch( IllegalAccessException  e ){e.printStackTrace();continue;}
      java.lang.reflect.Field[] fields=cl.getDeclaredFields();
      for( int j=0;j<fields.length;j++){
        java.lang.reflect.Field field=fields[j];
        try{
          // A field that reflection cannot read throws IllegalAccessException, which is caught
          // below, so that field is not counted.
          String s=field.get( o ).toString();
          all_db++; char_db+=s.length();
          if( s.startsWith( "SELECT" )|| s.startsWith( "(SELECT" )){
            // Sequence calls starting "SELECT nextval(" count in all_db only, not as SELECTs, so
            // they land in main's ETC figure.
            if( s.startsWith( "SELECT nextval(" )){  }
            else{
              select_db++;
              // done returns true on failure, so true sends the field to bads.
              if( done( c,ht,s,sc ) ){
                if( sc!=null) sc.log( "-.- "+cl.getName()+"."+field.getName() );
                bads.add( cl.getName()+"."+field.getName()  );
              }else{  jo_db++;  }
            }
          }
          // The prefix checks are case-sensitive, so a lowercase "select" matches none of them and
          // counts only in all_db.
          if( s.startsWith( "INSERT" )){ insert_db++; }
          if( s.startsWith( "UPDATE" ) ){ update_db++; }
          if( s.startsWith( "DELETE" ) ){ delete_db++;}
          if( s.startsWith( "CREATE" ) ){create_db++; }
        }catch( IllegalAccessException e )  {e.printStackTrace();}
      }
    }
    if( sc!=null) sc.log( "list stop ..."+select_db+"  j\ufffd="+ jo_db+ " 1.15" );
    for( int i=0;i<bads.size();i++ ){
      String s=(String)bads.elementAt( i );
      if( sc!=null) sc.log( s );
    }
  }

  private static boolean done( java.sql.Connection c,java.util.Hashtable ht,String s,javax.servlet.ServletContext sc){
    // With no connection, parameters or text, nothing is executed and false is returned, so main's
    // run counts every SELECT as a success in jo_db.
    if(c==null ||ht==null ||s==null)return false;
    dbl_sqlexecute SQLE=new dbl_sqlexecute( c ) ;
    String sqltext=dbl_sqltxt.decoder(s,ht);
    // A null result from the decoder is treated as a failure without executing.
    if( sqltext==null ) { return true ;}
    java.sql.ResultSet rs=SQLE.executeQuery(sqltext);
    // A null ResultSet means failure; both the raw and the decoded text are logged.
    if( rs==null ){
      if( sc!=null){
        sc.log( s );
        sc.log( sqltext );
      }
      return true;
    }
    return false;
  }

  public static void main(String[] args){
     sql_tools.listsql(null,null,null);
     System.out.println("ALL   :"+all_db);
     System.out.println("SELECT:"+select_db);
     System.out.println("INSERT:"+insert_db);
     System.out.println("UPDATE:"+update_db);
     System.out.println("DELETE:"+delete_db);
     System.out.println("CREATE:"+create_db);
     // ETC is the remainder: for 10 fields with 6 SELECT, 2 INSERT, 1 nextval and 1 other, it is
     // 10-6-2 = 2.
     int mis=all_db-select_db-insert_db-update_db-delete_db-create_db;
     System.out.println("ETC   :"+mis);
  }
}
