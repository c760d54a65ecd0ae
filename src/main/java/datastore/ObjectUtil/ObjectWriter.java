package datastore.ObjectUtil;

/**
 * Event callbacks for ObjectBrowser; level is the nesting depth, starting at 1 for the root's
 * fields.
 */
public interface ObjectWriter {
   public void StartBrowser( String value ); // on start object browse;
   public void EndBrowser( String value );   // on end object browse
   public void StartObject( String value );  // object start
   public void EndObject( String value );    // object end
   public void StartElement( String value, int level );   // element start
   public void StartElement( String value, int level, String attribute, String attValue );   // element start with attribute
   public void EndElement( String value, int level );     // element end
   public void AddValue( String value, int level );      // add value
   public void AddElement(String element, String value, int level); // short record { <element> value </element} 
}
