/*
 * Loads a datasheet query XML file, optionally checked against an XSD, through XMLsProcessing, and
 * copies the tree into xml_DATASHEETQUERY objects. Nodes are looked up by slash-separated paths.
 * Each build method adds its own element name to its parent's path and then calls the builders of
 * its children. The child count of a container decides the paths: one child is looked up without a
 * suffix, and several are looked up as NAME_1, NAME_2 and so on. Tables, processes and questions
 * nest inside each other, so the depth of the result follows the depth of the document.
 */
package datastore.datasheetquery;

import java.io.File;
import java.util.Vector;

import xml.XMLTreeModel;
import xml.XMLTreeNode;
import xml.XMLsProcessing;

public class xml_DATASHEETQUERY_builder {

	public static final String DATASHEETQUERY = "DATASHEETQUERY";
	public static final String FORMS = "FORMS";
	public static final String FORM = "FORM";
	public static final String DEFINEDVARS = "DEFINEDVARS";
	public static final String DEFINEDVAR = "VAR";
	public static final String INPUT = "INPUT";
	public static final String CONDITIONS = "CONDITIONS";
	public static final String CONDITION = "CONDITION";
	public static final String MAINTABLE = "MAINTABLE";
	public static final String COLUMNS = "COLUMNS";
	public static final String COLUMN = "COLUMN";
	public static final String PROCESSES = "PROCESSES";
	public static final String PROC = "PROC";
	public static final String QUESTION = "QUESTION";
	public static final String QUESTIONVALUE = "QUESTIONVALUE";
	public static final String QUESTIONVALUES = "QUESTIONVALUES";
	public static final String TABLE = "TABLE";
	public static final String CHARTVALUE = "CHARTVALUE";
	
	
	/**
	 * Returns null when loading reports an error or the DATASHEETQUERY node is absent. The
	 * printout divides load_time by 1E9 to show seconds.
	 */
	public static xml_DATASHEETQUERY build(String filename, String xsdfilename) {
		String[] xfs = new String[1];
		xfs[0] = xsdfilename;
		
		// With no schema, XMLsProcessing gets a null array rather than an array holding null.
		if (xsdfilename == null) xfs = null;
		
		XMLsProcessing xp = new XMLsProcessing(xfs);
		xp.load(new File(filename));
	    if (xp.hasError) {
	        System.out.println("Error:"+xp.errormsg);
	        return null;
	      }

	      System.out.println("load time="+(xp.load_time/1E09F)+" sec");
	      XMLTreeModel datatm = (XMLTreeModel)xp.tm;

	      XMLTreeNode tn = datatm.getNode(DATASHEETQUERY);
	      if (tn==null) {
	    	  return null;
	      }
	      
	      xml_DATASHEETQUERY dsq = new xml_DATASHEETQUERY();
	      dsq.name =  tn.getAttribute("name");
	      dsq.formname =  tn.getAttribute("formname");
	      dsq.title =  tn.getAttribute("title");
	      dsq.lang =  tn.getAttribute("lang");
	
	      // Example path: DATASHEETQUERY/FORMS.
	      String str = DATASHEETQUERY+"/"+FORMS;

	      int db = datatm.getChildrenCount( str );
	      if (db==0) return dsq;
	      
	      db = datatm.getChildrenCount( str );
	      if (db==0) return dsq;
	      
	      // Index 0 means no suffix. Example: one child is read from FORMS/FORM; three children
	      // are read from FORM_1, FORM_2 and FORM_3. Every list builder below uses the same
	      // scheme.
	      if (db==1) {
	    	  xml_FORM form = buildform(datatm, str, 0);
	    	  dsq.forms.add(form);
	    	
	      } else {

	    	  for (int i=0; i<db; i++) {
	    		  xml_FORM form = buildform(datatm, str, i+1);
	    		  dsq.forms.add(form);
	    	  }
	      }
	      
		return dsq;
	}

	private static xml_FORM buildform(XMLTreeModel datatm, String str, int i) {

		String str_d = str+"/"+FORM;
		// Example: DATASHEETQUERY/FORMS with i=2 gives DATASHEETQUERY/FORMS/FORM_2.
		if (i!=0) str_d+="_"+i;
		
	    // There is no null check here, so a node must exist at every path the count leads to.
	    XMLTreeNode tn = datatm.getNode( str_d );
	    
	    xml_FORM form = new xml_FORM();
	    form.name = tn.getAttribute("name");
	    
	    // All four children are looked up under this form's own path, so their names resolve
	    // inside this form only.
	    form.definedvars = builddefinedvars( datatm, str_d );
		form.input = buildinput( datatm, str_d );
		form.conditions = buildconditions( datatm, str_d );
		form.maintable = buildmaintable( datatm, str_d );
	    
	    return form;
	}

	private static xml_MAINTABLE buildmaintable(XMLTreeModel datatm,
			String str) {

		String str_d = str+"/"+MAINTABLE;
		 XMLTreeNode tn = datatm.getNode( str_d );
		 // A form without MAINTABLE gets null rather than an empty table.
		 if (tn==null) return null;
		 
		 xml_MAINTABLE table = new xml_MAINTABLE();
		 
		 table.name = tn.getAttribute("name");
		 table.columns = buildcolumns(datatm, str_d);
		 table.chartvalue = buildchartvalue( datatm, str_d );
		 table.processes = buildprocesses( datatm, str_d );
		 
		 return table;
	}

	private static Vector buildprocesses(XMLTreeModel datatm, String str) {

		Vector ret = new Vector();

		String str_d = str+"/"+PROCESSES;
		XMLTreeNode tn = datatm.getNode( str_d );
		// A missing container gives an empty Vector, never null, so callers can iterate without a
		// check.
		if (tn==null) return ret;

		int db = datatm.getChildrenCount( str_d );
		if (db==0) return ret;
		
		if (db==1) {
			xml_PROC proc = buildproc(datatm, str_d, 0);
			ret.add(proc);
			
		} else {

			for (int i=0; i<db; i++) {
				xml_PROC proc = buildproc(datatm, str_d, i+1);
				ret.add(proc);
			}
		}
		return ret;
	}

	private static xml_PROC buildproc(XMLTreeModel datatm, String str, int i) {
		
		xml_PROC proc = new xml_PROC();
		
		String str_d = str+"/"+PROC;
		if (i!=0) str_d+="_"+i;
		
		XMLTreeNode tn = datatm.getNode( str_d );
		// A missing PROC node gives null, and buildprocesses still adds that null to its Vector.
		if (tn==null) return null;

		proc.columnid =  tn.getAttribute("columnid");
		proc.name =  tn.getAttribute("name");
		proc.link_colid =  tn.getAttribute("link_colid");
		
		// PROC contains TABLE and QUESTION, TABLE contains PROCESSES, and each QUESTIONVALUE
		// contains another TABLE and QUESTION. The recursion ends where the document stops
		// nesting.
		proc.table = buildtable( datatm, str_d );
		proc.question = buildquestion( datatm, str_d ); 
		
		return proc;
	}

	private static xml_QUESTION buildquestion(XMLTreeModel datatm, String str) {
		xml_QUESTION q = new xml_QUESTION();

		String str_d = str+"/"+QUESTION;
		XMLTreeNode tn = datatm.getNode( str_d );
		// A missing QUESTION gives null, even though an object was already created.
		if (tn==null) return null;
	
		q.list = tn.getAttribute("list");
		q.type = tn.getAttribute("type");
		
		q.questionvalues = buildquestionvalues( datatm, str_d ) ;

		return q;
	}

	private static Vector buildquestionvalues(XMLTreeModel datatm, String str) {
	
		Vector ret = new Vector();
		
		// Example: a question under PROCESSES/PROC_2 reads its values from
		// PROCESSES/PROC_2/QUESTION/QUESTIONVALUES.
		String str_d = str+"/"+QUESTIONVALUES;
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return ret;

		int db = datatm.getChildrenCount( str_d );
		if (db==0) return ret;
		
		if (db==1) {
			xml_QUESTIONVALUE qv = buildquestionvalue(datatm, str_d, 0);
			ret.add(qv);
			
		} else {

			for (int i=0; i<db; i++) {
				xml_QUESTIONVALUE qv = buildquestionvalue(datatm, str_d, i+1);
				ret.add(qv);
			}
		}
		
		return ret;
		
	}

	private static xml_QUESTIONVALUE buildquestionvalue(XMLTreeModel datatm,
			String str, int i) {
		xml_QUESTIONVALUE qv = new xml_QUESTIONVALUE();

		String str_d = str+"/"+QUESTIONVALUE;
		if (i!=0) str_d += "_"+i;
			
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return null;

		qv.value = tn.getAttribute("value");
		
		qv.table = buildtable(datatm, str_d);
		qv.question = buildquestion( datatm, str_d );

		return qv;
	}

	private static xml_TABLE buildtable(XMLTreeModel datatm, String str) {
		
		String str_d = str+"/"+TABLE;
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return null;
		
		xml_TABLE table = new xml_TABLE();
		
		table.name = tn.getAttribute("name");
		table.columns = buildcolumns(datatm, str_d);
		table.chartvalue = buildchartvalue( datatm, str_d );
		table.processes = buildprocesses( datatm, str_d );
		
		return table;
	}

	private static xml_CHARTVALUE buildchartvalue(XMLTreeModel datatm,
			String str) {
		xml_CHARTVALUE cv = new xml_CHARTVALUE();

		String str_d = str+"/"+CHARTVALUE;
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return null;
		
		cv.x = tn.getAttribute("x");
		cv.y = tn.getAttribute("y");
		
		return cv;
	}

	private static Vector buildcolumns(XMLTreeModel datatm, String str) {
		
		Vector ret = new Vector();
	
		String str_d = str+"/"+COLUMNS;
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return ret;

		int db = datatm.getChildrenCount( str_d );
		if (db==0) return ret;
		
		if (db==1) {
			xml_COLUMN col = buildcolumn(datatm, str_d, 0);
			ret.add(col);
			
		} else {

			for (int i=0; i<db; i++) {
				xml_COLUMN col = buildcolumn(datatm, str_d, i+1);
				ret.add(col);
			}
		}
		return ret;
	}

	private static xml_COLUMN buildcolumn(XMLTreeModel datatm,
			String str, int i) {
		
		String str_d = str+"/"+COLUMN;
		if (i!=0) str_d += "_"+i;
			
		XMLTreeNode tn = datatm.getNode( str_d );
		
		xml_COLUMN col = new xml_COLUMN();
		col.id = tn.getAttribute("id");
		col.columnexpression = tn.getAttribute("columnexpression");
		col.title = tn.getAttribute("title");
		try {
			// Text that is not a number, such as 50px or an empty string, leaves width at 0.
			col.width = Integer.parseInt( tn.getAttribute("width") );
		} catch (NumberFormatException e) {
			col.width = 0;
		}
		return col;
	}

	private static Vector buildconditions(XMLTreeModel datatm, String str) {
		Vector ret = new Vector();
		
		String str_d = str+"/"+CONDITIONS;
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return ret;

		int db = datatm.getChildrenCount( str_d );
		if (db==0) return ret;
		
		if (db==1) {
			xml_CONDITION cond = buildcondition(datatm, str_d, 0);
			ret.add(cond);
			
		} else {

			for (int i=0; i<db; i++) {
				xml_CONDITION cond = buildcondition(datatm, str_d, i+1);
				ret.add(cond);
			}
		}
		return ret;
	}

	private static xml_CONDITION buildcondition(XMLTreeModel datatm,
			String str, int i) {
		
		String str_d = str+"/"+CONDITION;
		if (i!=0) str_d += "_"+i;
			
		// Unlike buildproc, this has no null check, so the CONDITION node must exist at the
		// computed path.
		XMLTreeNode tn = datatm.getNode( str_d );
		
		xml_CONDITION cond = new xml_CONDITION();
		cond.logicalexpression = tn.getAttribute("logicalexpression");
		
		return cond;
	}

	private static xml_INPUT buildinput(XMLTreeModel datatm, String str) {
		xml_INPUT inp = new xml_INPUT();

		String str_d = str+"/"+INPUT;
		XMLTreeNode tn = datatm.getNode( str_d );
		// A form without INPUT gets null.
		if (tn==null) return null;
	
		inp.list = tn.getAttribute("list");

		return inp;
	}

	private static Vector builddefinedvars(XMLTreeModel datatm, String str) {
		Vector ret = new Vector();
		
		String str_d = str+"/"+DEFINEDVARS;
		XMLTreeNode tn = datatm.getNode( str_d );
		if (tn==null) return ret;

		int db = datatm.getChildrenCount( str_d );
		if (db==0) return ret;
		
		if (db==1) {
			xml_DEFINEDVAR var = buildvar(datatm, str_d, 0);
			ret.add(var);
			
		} else {

			for (int i=0; i<db; i++) {
				xml_DEFINEDVAR var = buildvar(datatm, str_d, i+1);
				ret.add(var);
			}
		}
		return ret;
	}

	private static xml_DEFINEDVAR buildvar(XMLTreeModel datatm,
			String str, int i) {
		
		String str_d = str+"/"+DEFINEDVAR;
		if (i!=0) str_d += "_"+i;
			
		// Like buildcolumn and buildcondition, this expects the VAR node to exist.
		XMLTreeNode tn = datatm.getNode( str_d );
		
		xml_DEFINEDVAR var = new xml_DEFINEDVAR();
		var.name = tn.getAttribute("name");
		var.title = tn.getAttribute("title");
		
		return var;
	}

}
