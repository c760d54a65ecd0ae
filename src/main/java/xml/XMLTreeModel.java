package xml;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class XMLTreeModel extends DefaultTreeModel
{
	public static final String PATH_SEPARATOR="/";	//ezek a tagnevek nem lehetnek (?)
	public static final String INDEX_SEPARATOR="_";

	private Hashtable queryht;

	public XMLTreeModel(DefaultMutableTreeNode root)
	{
		super(root);
	}

	/**
	 * Call only once the tree is complete: indexes come first, because the path table keys depend
	 * on them.
	 */
	public void setChilrenTagnum()
	{
		DefaultMutableTreeNode node;
		Enumeration e=((DefaultMutableTreeNode)getRoot()).preorderEnumeration();
		while(e.hasMoreElements())
		{
			node=(DefaultMutableTreeNode)e.nextElement();
			setchilrentagnum(node);
		}
		makequeryht();
	}

	/**
	 * Siblings that share a tag get 1-based indexes in document order, and a tag that occurs once
	 * keeps -1. Example: children a, b, a give a 1, b, a 2. A node with fewer than two children is
	 * left unchanged.
	 */
	private void setchilrentagnum(DefaultMutableTreeNode node)
	{
		String tag;
		int db,k;
		DefaultMutableTreeNode nc;	//node child
		XMLTreeNode h;
		if((db=node.getChildCount()) < 2) return;	//ha nincs alnode vagy csak egy, akkor kesz
		Hashtable ht=new Hashtable();
		for(int i=0;i<db;i++)
		{
			nc=(DefaultMutableTreeNode)node.getChildAt(i);
			h=(XMLTreeNode)nc.getUserObject();
			tag=h.tagname;
			if(ht.get(tag)==null) ht.put(tag, new Integer(0));	//ha meg ilyenbol nem volt az ht-ba az elozo sorokban
			k=((Integer)ht.get(tag)).intValue()+1;						//hanem csak most, akkor feliratkoztatja 0-ra
			ht.put(tag, new Integer(k));	//majd minden egyes ilyen tipusbol 1-gyel noveli az erteket az ht-ban: 1,2,3, ...
		}
		Hashtable ht2=new Hashtable();
		for(int i=0;i<db;i++)
		{
			nc=(DefaultMutableTreeNode)node.getChildAt(i);
			h=(XMLTreeNode)nc.getUserObject();
			tag=h.tagname;
			if(((Integer)ht.get(tag)).intValue()==1) continue;	//ha csak egy ilyen tag van, nem kap indexet
			if(ht2.get(tag)==null) ht2.put(tag, new Integer(0));	//ha meg ilyenbol nem volt az ht2-be az elozo sorokban
			k=((Integer)ht2.get(tag)).intValue()+1;						//hanem csak most, akkor feliratkoztatja 0-ra
			ht2.put(tag, new Integer(k));	//majd minden egyes ilyen tipusbol 1-gyel noveli az erteket az ht2-ben: 1,2,3, ...
			h.index=k;	//index beallitas: 1,2,3, ....
		}
	}

	/**
	 * The "xml/" prefix is optional, so "doc/item_2" is looked up as "xml/doc/item_2". For an
	 * unknown path the lookup gives null, the call on it throws, and the catch returns null.
	 */
	public XMLTreeNode getNode(String path)
	{
		String path0;
		if(!path.startsWith("xml/")) path0="xml/"+path;
		else path0=path;
		// The table is built lazily if it is missing. It is never rebuilt, so tree changes made
		// after it exists are not seen.
		if(queryht==null) makequeryht();
		try
		{
			return (XMLTreeNode)((DefaultMutableTreeNode)queryht.get(path0)).getUserObject();
		}
		catch(Exception e)
		{
			return null;	//invalid path
		}
	}

	public int getChildrenCount(String path)
	{
		String path0;
		if(!path.startsWith("xml/")) path0="xml/"+path;
		else path0=path;
		if(queryht==null) makequeryht();
		try
		{
			return ((DefaultMutableTreeNode)queryht.get(path0)).getChildCount();
		}
		catch(Exception e)
		{
			return 0;	//invalid path
		}
	}

	private void makequeryht()
	{
		queryht=new Hashtable();
		DefaultMutableTreeNode root=(DefaultMutableTreeNode)getRoot();
		String path=((XMLTreeNode)root.getUserObject()).tagname;
		makequeryht_rek(root, path);
	}

	/**
	 * Keys are tag names from the root joined by "/". Repeated siblings get an "_" and their index
	 * appended, for example "xml/doc/item_1".
	 */
	private void makequeryht_rek(DefaultMutableTreeNode node, String path)
	{
		queryht.put(path, node);
		if(node.getChildCount()==0) return;
		for(int i=0; i<node.getChildCount(); i++)
		{
			DefaultMutableTreeNode child=(DefaultMutableTreeNode)node.getChildAt(i);
			XMLTreeNode x=(XMLTreeNode)child.getUserObject();
			makequeryht_rek(child, path+XMLTreeModel.PATH_SEPARATOR+x.tagname+(x.index==-1 ? "" : XMLTreeModel.INDEX_SEPARATOR+x.index));
		}
	}

}
