/*
 * Holds one element for the tree: tag name, collected text, attributes keyed by qualified name,
 * and index. The index stays -1 unless the model numbers same-named siblings 1, 2, 3. toString
 * gives the display label, so tag item with index 2 shows as "item 2".
 */
package xml;

import java.util.Hashtable;

import org.xml.sax.Attributes;

public class XMLTreeNode
{
 String tagname;
 String value;
 Hashtable attributes;
 long index;

 public XMLTreeNode(String tagname)
 {
  this.tagname=tagname;
  attributes=new Hashtable();
  index=-1;	//-1: nincs sorszam (egyedi tag)
 }

 public XMLTreeNode(String tagname, Attributes attributes)
 {
  this.tagname=tagname;
	index=-1;	//-1: nincs sorszam (egyedi tag)
	if(attributes.getLength()!=0)
	 this.attributes=attributes2hashtable(attributes);
	else this.attributes=new Hashtable();
 }

 public String toString()
 {
	 if(index==-1) return tagname;
		return tagname+" "+index;
 }

 private Hashtable attributes2hashtable(Attributes attributes)
 {
  Hashtable ht=new Hashtable();
  for(int i=0; i<attributes.getLength();i++) ht.put(attributes.getQName(i),attributes.getValue(i));
  return ht;
 }

 public String getAttribute(String aname)
 {
  return (String)attributes.get(aname);
 }

}
