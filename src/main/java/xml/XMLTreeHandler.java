/*
 * Builds a Swing tree model from SAX events. startDocument makes a root node tagged xml and pushes
 * it on a stack. Each startElement appends a node under the stack top and pushes it, and each
 * endElement pops it and stores its collected text. endDocument has the model number repeated
 * sibling tags. A parse error clears tm and rethrows, so callers see null.
 */
package xml;

import java.util.Stack;

import javax.swing.tree.DefaultMutableTreeNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLTreeHandler extends DefaultHandler
{
	StringBuffer sb;
	Stack stack;
	public XMLTreeModel tm;

	public XMLTreeHandler()
	{
	}

	/*
	Collects the character data of the current element, dropping spaces, newlines and tabs.
	*/
	public void characters(char[] ch, int start, int length) throws SAXException
	{
		for(int i = start, end=start+length; i < end; i++)
		{
			if(ch[i]!=' ' && ch[i]!='\n' && ch[i]!='\t')
			sb.append(ch[i]) ;
		}
	}

	public void endDocument() throws SAXException
	{
		tm.setChilrenTagnum();
	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		DefaultMutableTreeNode node=(DefaultMutableTreeNode)stack.pop();
		// Text counts only if it was gathered since the last start or end tag, so in mixed content
		// a parent keeps just the text after its last child.
		if(sb.length() != 0)
			((XMLTreeNode)node.getUserObject()).value=sb.toString() ;
		sb.delete(0, sb.length());

	}

	public void error(SAXParseException e) throws SAXException
	{
		tm = null;
		throw e;
	}

	public void fatalError(SAXParseException e) throws SAXException
	{
		tm = null;
		throw e;
	}

	public void startDocument() throws SAXException
	{
		sb = new StringBuffer();
		stack = new Stack();
		tm=new XMLTreeModel(new DefaultMutableTreeNode(new XMLTreeNode("xml"))) ;//Fej node letrehozasa
		stack.push(tm.getRoot()) ;
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		DefaultMutableTreeNode node=new DefaultMutableTreeNode(new XMLTreeNode(qName, attributes)) ;
		((DefaultMutableTreeNode)stack.peek()).add(node);
		stack.push(node);
		sb.delete(0, sb.length());
	}
}
