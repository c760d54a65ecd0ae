/*
 * Walks an object graph by reflection and reports what it finds to an ObjectWriter as start, end
 * and value events. WalkAround stores the writer, opens the browser and root object, and then
 * calls iterator, which reads each declared field through its public getter. List fields become
 * one repeated element per item, with an optional id attribute. Primitive and simple values become
 * short value elements, and any other object is walked one level deeper. Every failure is printed
 * and skipped, so the caller never sees an exception from a bad field.
 */
package datastore.ObjectUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ObjectBrowser {


   protected Object root;
   protected String ObjectName;
   /**
    * iterator reads this field, so iterator only works after WalkAround has set it.
    */
   ObjectWriter writer;
   /**
    * Name of the optional no-argument method through which an object names its identifying
    * property.
    */
   protected static String getListIdMethod = "getListId";

   public ObjectBrowser(Object value, String _ObjectName) {
    root = value;
    ObjectName = _ObjectName;
   }

   public void WalkAround( ObjectWriter value ) {
     writer = value;
     writer.StartBrowser("");
     writer.StartObject(ObjectName);
     // Root fields start at level 1, so XMLWriter indents them one tab under the object tag.
     iterator(root, 1);
     writer.EndObject(ObjectName);
     writer.EndBrowser("");
   }



  @SuppressWarnings({"unchecked"})
  public void iterator(Object o, int level){  
    int nextlevel = level+1;

    // Only fields declared on the object's own class are visited, not inherited ones. A field
    // without a matching public getter raises NoSuchMethodException and is skipped.
    Field[] fields = o.getClass().getDeclaredFields();
    for(int i=0; i<fields.length; ++i){
      Field field=fields[i];
      Object foo=null;

      // Any failure affects only the current field: it is printed, and the loop goes on with the
      // next field, so the output can be partial.
      try {
        // Example: a field count gives getCount, and a field flag declared as java.lang.Boolean
        // gives isFlag.
        String method=getPrefix(field)+initCap(field.getName().toString());
        String ListId = getListId(o);
        // The getter named by the object's own list id is left out of its child elements. When the
        // object is a list item, that value is written as the element's attribute instead.
        if ((ListId==null) || (method.compareTo("get"+initCap(ListId)) != 0)) {
          foo = o.getClass().getMethod(method, null).invoke(o, null);
          // A null value writes nothing, not even an empty element.
          if (foo == null) continue;
          
          // Only fields declared exactly as java.util.List take this branch. A field typed
          // ArrayList or Vector is walked as a plain object.
          if (field.getType().getName().toString().compareTo("java.util.List")==0) {
            if (((List)foo).size()!=0) {
              Object listElement = ((List)foo).get(0);
          
          	  if (listElement!=null) {
                // The id property name is taken from the first item and reused for every item. If
                // the first item is null, the whole list is skipped.
                ListId = getListId(listElement);
          	    for (int j=0; j<((List)foo).size(); j++) {
             	  listElement = ((List)foo).get(j);
                  // Example: with list id code and an item whose getCode returns 7, XMLWriter
                  // writes the element with code="7" as its attribute.
                  Object id = (ListId==null) ? null : listElement.getClass().getMethod("get"+initCap(ListId), null).invoke(listElement, null);
                  if (id==null)
          	        writer.StartElement(field.getName().toString(), level);
                  else 
                    writer.StartElement(field.getName().toString(), level, ListId, id.toString());
         	      iterator(listElement, nextlevel);
         	      writer.EndElement(field.getName().toString(), level);
          	    }
              }
            }	
          } else if (field.getType().isPrimitive()) {
           // Values are written through toString. XMLWriter escapes them, but ObjectBrowser does
           // not.
           writer.AddElement(field.getName().toString(), foo.toString(), level);
          } else if (isSimple(field)) {
           writer.AddElement(field.getName().toString(), foo.toString(), level);
          } else {
           writer.StartElement(field.getName().toString(), level);
           iterator(foo, nextlevel);
           writer.EndElement(field.getName().toString(), level);
          }
        }
      } catch(IllegalAccessException e){         
        System.out.println("error"+e);
      } catch(IllegalArgumentException e){
        System.out.println("error"+e);
      } catch(InvocationTargetException e){
        System.out.println("error"+e);         
      } catch(NoSuchMethodException e){
        System.out.println("error"+e);
      } catch(SecurityException e){
        System.out.println("error"+e);
      } catch(Exception e){
        System.out.println("error"+e);
      }
    }
  }
  
  /**
   * The declared type name is compared with a fixed list. A match makes the field a single text
   * element instead of a nested walk.
   */
  protected boolean isSimple(Field field) {
    String strType = field.getType().getName().toString();
    
    if (strType.compareTo("java.lang.Boolean") == 0) return true;
    	
    if (strType.compareTo("java.lang.Byte") == 0) return true;
     
    if (strType.compareTo("java.lang.Char") == 0) return true;
     
    if (strType.compareTo("java.lang.Short") == 0) return true;
     
    if (strType.compareTo("java.lang.Integer") == 0) return true;

    if (strType.compareTo("java.lang.Long") == 0) return true;

    if (strType.compareTo("java.lang.Float") == 0) return true;
     
    if (strType.compareTo("java.lang.Double") == 0) return true;
    
    if (strType.compareTo("java.lang.BigInteger") == 0) return true;

    if (strType.compareTo("java.util.Calendar/GregorianCalendar") == 0) return true;

    if (strType.compareTo("java.lang.String") == 0) return true;
    
    return false;
  }
  
  /**
   * Only java.lang.Boolean fields get the is prefix. A primitive boolean still uses get.
   */
  protected String getPrefix(Field field) {
    String strType = field.getType().getName().toString();
    if (strType.compareTo("java.lang.Boolean") == 0) return "is";
     
    return "get";
  }

  /**
   * Upper-cases only the first character. Java field names are never empty, so iterator cannot
   * trigger the substring failure.
   */
  public String initCap(String inp){
    String out = inp.substring(0,1).toUpperCase() + inp.substring(1);
    return out; 
  }
  
  @SuppressWarnings({"unchecked"})
  public String getListId(Object o){
    try {
  	  Method m = o.getClass().getMethod(getListIdMethod, null);
  	  try {
        return m.invoke(o, null).toString();         
      } catch(Exception e){
        System.out.println("error"+e);
        return null;
  	  }
    } catch(Exception e){
      System.out.println("error"+e); 
      return null;
    }
  }

}
