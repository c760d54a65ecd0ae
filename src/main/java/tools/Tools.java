/*
 * Static helpers turn hashtables, table models and vectors into delimited text, HTML or comma
 * lists, normalise names and numbers taken from free text, hash strings to hex, and read or write
 * files; two instance methods serve HTTP requests. getInitForConn opens a pooled connection,
 * builds a parameter hashtable from the request and loads the language table. getTableDatas and
 * getLangTable call it first and close the connection by its CID in a finally block. getTableDatas
 * then resolves a function name to a class and method by reflection and renders the returned table
 * model as an HTML table, translating the headers through the language table.
 */
package tools;

import teltavel.CM;
import teltavel.LayerParams;
import teltavel.bl_login;
import teltavel.bl_sto_services;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.lang_data;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Connection;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class Tools {
	/**
	 * Logger used by plainTextfromHashtable and plainTextfromDtm; it starts as null, so it must
	 * hold a logger before those two methods run.
	 */
	static prov_Logger sc=null;
	/**
	 * Lists only public fields, inherited ones included, in the order getFields returns them. A
	 * field that cannot be read is printed as null after its stack trace. For fields a=1 and b="x"
	 * the result is "{a=1; b=x; } ".
	 */
	public static String toString(Object o){
		StringBuffer sb=new StringBuffer();
		sb.append("{");
		Class c=o.getClass();
		Field[] fs=c.getFields();
		for(int i=0;i<fs.length;i++){
			Field f=fs[i];
			String name=f.getName();
			Object value=null;
			try {
				value=f.get(o);
			} catch (Exception e) {
				e.printStackTrace();
			}
			sb.append(name);
			sb.append("=");
			sb.append(value);
			sb.append("; ");
		}
		sb.append("} ");
		return sb.toString();
	}
	
	/**
	 * Emits one line per entry of labels, in that order: the translated name from langht, the
	 * delimiter, then the value from dataht. Every label must be a key of dataht, since toString
	 * is called on its value; a label absent from langht prints as null. With label x, langht
	 * x=Name, dataht x=5 and delimiter ":", the result is "Name:5\n".
	 */
	public static String plainTextfromHashtable(Hashtable dataht, String delimiter, Hashtable langht, String[] labels) {
		String sRetMsg="";
		sc.log("langht="+langht);
		for(int j=0;j<labels.length;j++){
			String colcodestr=labels[j];
			String colname=(String)langht.get(colcodestr);
			sc.log("colcodestr="+colcodestr);
			String value=dataht.get(colcodestr).toString();
			sRetMsg+=colname+delimiter+value+"\n";
		}					
		return sRetMsg;
	}
	/**
	 * Builds a header line of translated column names, then one line per row. Each field ends with
	 * the delimiter, and the last delimiter is then cut off. With isNeedId the header gets an
	 * extra id column before the first name, and every a_TableCellData cell is written as id,
	 * delimiter, title; without it only the title is written.
	 */
	public static String plainTextfromDtm(DefaultTableModel dtm,String delimiter,Hashtable langht,boolean isNeedId ) {
		String sRetMsg="";
		for(int j=0;j<dtm.getColumnCount();j++){
			String colcodestr=dtm.getColumnName(j);
			String colname=(String)langht.get(colcodestr);
			// An untranslated or empty name falls back to the column code itself.
			colname=(colname==null || colname.compareTo("")==0)?colcodestr:colname;
			sRetMsg+=((j==0) && isNeedId?"id"+delimiter+colname:colname)+delimiter;
		}
		// The length check keeps an empty header from being cut; for columns A and B with ";" the
		// header goes from "A;B;" to "A;B".
		if(sRetMsg.length()>delimiter.length())
			sRetMsg=sRetMsg.substring(0,sRetMsg.length()-delimiter.length());
		sRetMsg+="\n";	
		for(int i=0;i<dtm.getRowCount();i++){
			String sRow="";
			for(int j=0;j<dtm.getColumnCount();j++){
				Object o=dtm.getValueAt(i,j);
				// A null cell contributes only its delimiter, so the field stays present but
				// empty.
				if(o==null)  
					sRow+=delimiter; 
				else if(o instanceof a_TableCellData)
					if(isNeedId)
						sRow+=((a_TableCellData)o).getId()+delimiter+((a_TableCellData)o).getTitle()+delimiter;
					else
						sRow+=((a_TableCellData)o).getTitle()+delimiter;
					else
						sRow+=o.toString()+delimiter;
			}
			// len is the expected field count. The split with a negative limit keeps trailing
			// empty fields, and its result is only written to the log for comparison against len.
			int len=dtm.getColumnCount()+(isNeedId?1:0);
			if(sRow.length()>delimiter.length())
				sRow=sRow.substring(0,sRow.length()-delimiter.length());
			String[] str_a=sRow.split(delimiter,-1*len);
			sc.log("sRow="+sRow+"----------------------------- tenyleges hossz:"+len
					+" split hossz:"+str_a.length+" str_a:"+Arrays.asList(str_a));
			sRetMsg+=sRow;						
			sRetMsg+="\n";
		}
		return sRetMsg;
	}
	/**
	 * Looks up the name of the currency set as the PAR_DEFAULT_CURRENCY parameter; the query text
	 * keeps {lang} and {session_schema} placeholders and is handed to sto_getdata together with
	 * ht.
	 */
	public static String getdefaultcurrencystr(Connection c,Hashtable ht){
		QueryResponse qr=bl_sto_services.sto_getdata(c,ht,
				"SELECT {lang} AS par_default_currency,CAST(ID AS VARCHAR) AS par_default_currencyid "+
				"FROM {session_schema}.ALL_REG WHERE ID IN "+
				"(SELECT ID_PARV AS PAR_DEFAULT_CURRENCY FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN "+
				"(SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='PAR_DEFAULT_CURRENCY'))",
				null);
		// A missing response, a status other than "0" or a missing result table yields null;
		// otherwise the name is read from the nested dataht hashtable under par_default_currency.
		if(qr==null || qr.getStatus()==null || qr.getStatus().compareTo("0")!=0 || qr.getHt()==null)
			return null;
			return (String)((Hashtable)qr.getHt().get("dataht")).get("par_default_currency");
	}
	/**
	 * Returns the cells of column col in row order, nulls included.
	 */
	public static Vector colvectorfromDtm(DefaultTableModel dtm,int col) {
		Vector v_col=new Vector();
		for(int i=0;i<dtm.getRowCount();i++){
			Object o=dtm.getValueAt(i,col);
			v_col.add(o);
		};
		return v_col;
	}	
	
	/**
	 * Appends each row of srcDtm to destDtm and returns destDtm, or returns null when srcDtm is
	 * null. The rows come from the source's data vector, so with isConvert the BigDecimal, Long,
	 * Date and String cells are replaced by their toString text in those row vectors before being
	 * added; other cell types stay as they are.
	 */
	public static DefaultTableModel copyToDtm(DefaultTableModel destDtm, DefaultTableModel srcDtm,boolean isConvert){
 		if(srcDtm==null)return null;			
		Vector v_desData=srcDtm.getDataVector();
		for(int i=0;i<v_desData.size();i++){
			Vector v_row=(Vector)v_desData.get(i);
			if(isConvert){
				for(int j=0;j<v_row.size();j++){
					Object o=v_row.get(j);
					if(o instanceof java.math.BigDecimal || o instanceof Long || o instanceof Date|| o instanceof String)
						v_row.setElementAt((o==null?"":o.toString()),j);
				}
			}
			destDtm.addRow(v_row);
		}			
		return destDtm;
	}
	
	/**
	 * Joins the keys with commas in the hashtable's enumeration order, optionally wrapping each
	 * key in apostrophes. With isNumber, keys that Integer.valueOf cannot parse are skipped, so
	 * keys 12, ab and 7 with apostrophes give '12','7' in some order. If no key qualifies, the
	 * result is an empty string.
	 */
	public static String htkeystoTxt(Hashtable ht,boolean isApostroph,boolean isNumber){
		StringBuffer sb=new StringBuffer();
		sb.append("");
		Enumeration keys=ht.keys();
		while(keys.hasMoreElements()){
			String key=(String)keys.nextElement();
			try{
				if(isNumber)Integer.valueOf(key);
			}catch(Exception e){
				continue;
			}
			if(isApostroph)sb.append("'");
			sb.append(key);
			if(isApostroph)sb.append("'");
			sb.append(",");
		}
		String sRet=sb.toString();
		// Drops the single trailing comma left by the loop.
		if(sRet.endsWith(","))
			sRet=sRet.substring(0,sRet.length()-1);
		return sRet;
	}
	/**
	 * Applies the same joining rule as htkeystoTxt to a vector of strings in index order; a null
	 * vector returns null rather than an empty string.
	 */
	public static String vectorkeystoTxt(Vector v,boolean isApostroph,boolean isNumber){
		if(v==null)return null;
		StringBuffer sb=new StringBuffer();
		sb.append("");
		for(int i=0;v!=null && i<v.size();i++){
			String key=(String)v.get(i);
			try{
				if(isNumber)Integer.valueOf(key);
			}catch(Exception e){
				continue;
			}
			if(isApostroph)sb.append("'");
			sb.append(key);
			if(isApostroph)sb.append("'");
			sb.append(",");
		}
		String sRet=sb.toString();
		if(sRet.endsWith(","))
			sRet=sRet.substring(0,sRet.length()-1);
		return sRet;
	}	
	/**
	 * Builds the numeral digit by digit: one M per thousand, then lookups for hundreds, tens and
	 * units. 1994 gives M, then CM for 9, XC for 9 and IV for 4, which makes MCMXCIV. Zero returns
	 * an empty string.
	 */
	public static String getRomanNumeral(int n) {
		String one = "I", five = "V", ten = "X", fifty = "L", hundred = "C", fivehundred = "D", thousand = "M";
		String ret = "";
		if(n == 0) return "";
		if(n >= 1000) {
			int a = n / 1000;
			n -= a*1000;
			for(int i=0;i<a;i++)
				ret += "M";
		}
		// Once the thousands are removed n is below 1000, so a is a single digit here and for the
		// tens below.
		int a = n / 100;
		n -= a*100;
		switch(a) {
			case 1: ret += "C"; break;
			case 2: ret += "CC"; break;
			case 3: ret += "CCC"; break;
			case 4: ret += "CD"; break;
			case 5: ret += "D"; break;
			case 6: ret += "DC"; break;
			case 7: ret += "DCC"; break;
			case 8: ret += "DCCC"; break;
			case 9: ret += "CM"; break;
		}
		a = n / 10;
		n -= a*10;
		switch(a) {
			case 1: ret += "X"; break;
			case 2: ret += "XX"; break;
			case 3: ret += "XXX"; break;
			case 4: ret += "XL"; break;
			case 5: ret += "L"; break;
			case 6: ret += "LX"; break;
			case 7: ret += "LXX"; break;
			case 8: ret += "LXXX"; break;
			case 9: ret += "XC"; break;
		}
		switch(n) {
			case 1: ret += "I"; break;
			case 2: ret += "II"; break;
			case 3: ret += "III"; break;
			case 4: ret += "IV"; break;
			case 5: ret += "V"; break;
			case 6: ret += "VI"; break;
			case 7: ret += "VII"; break;
			case 8: ret += "VIII"; break;
			case 9: ret += "IX"; break;
		}
		return ret;
	}

	/**
	 * Lowercases and trims, then removes each listed company-form suffix, together with its
	 * leading space, wherever it occurs; "Alfa Kft" becomes "alfa".
	 */
	public static String changefirmform(String s,boolean islike,String lang) {
		s = s.toLowerCase().trim();
		String[] cegforma = new String[]{" kft", " bt", " rt", " nyrt", " zrt"};
		for (int i = 0; i < cegforma.length; i++)
			s = s.replace(cegforma[i], "");
		return s;
	}
	/**
	 * Builds a normalised search key. Hyphens and the characters in the whitespace class are
	 * removed and the rest is lowercased. Each character listed in mit for the language is then
	 * replaced by the mire entry at the same index. lang must not be null. ENG and unknown
	 * languages get only the space and quote entries.
	 */
	public static String getsearchname(String s,boolean islike,String lang) {
		// each character of mit is replaced by the element of mire at the same position
		String mit = "";
		Vector mire = new Vector(20);
		// Inside this class &-@ forms a range, so every character from & through @, digits
		// included, is removed as well; a literal hyphen is stripped by the separate replace
		// before it.
		String whitespace = "[{'\" ()=+&-@,;.:}\n\t\r]";
		// mit and mire must stay the same length and aligned, since a character's index in mit
		// selects its replacement.
		if(lang.toUpperCase().compareTo("HUN")==0) {
			mit = "\u00e1\u00e9\u00ed\u00f3\u00f6\u0151\u00fa\u00fc\u0171\u00c1\u00c9\u00cd\u00d3\u00d6\u0150\u00da\u00dc\u0170"
					+"\u0102\u015e".toLowerCase()+"\u0163\u00ee\u00e2\u015e\u00ce\u0102\u0162"
					+"\u00e2\u00f5".toUpperCase();
			mire.addElement("a");mire.addElement("e");mire.addElement("i");
			mire.addElement("o");mire.addElement("o");mire.addElement("o");
			mire.addElement("u");mire.addElement("u");mire.addElement("u");
			mire.addElement("a");mire.addElement("e");mire.addElement("i");
			mire.addElement("o");mire.addElement("o");mire.addElement("o");
			mire.addElement("u");mire.addElement("u");mire.addElement("u");
			mire.addElement("a");mire.addElement("s");mire.addElement("t");
			mire.addElement("i");mire.addElement("a");mire.addElement("s");
			mire.addElement("i");mire.addElement("a");mire.addElement("t");
			mire.addElement("a");mire.addElement("o");
		}
		if(lang.toUpperCase().compareTo("ROM")==0) {
			mit = "\u00e1\u00e9\u00ed\u00f3\u00f6\u0151\u00fa\u00fc\u0171\u00c1\u00c9\u00cd\u00d3\u00d6\u0150\u00da\u00dc\u0170"
					+"\u0102\u015e".toLowerCase()+"\u0163\u00ee\u00e2\u015e\u00ce\u0102\u0162"
					+"\u00e2".toUpperCase();
			mire.addElement("a");mire.addElement("e");mire.addElement("i");
			mire.addElement("o");mire.addElement("o");mire.addElement("o");
			mire.addElement("u");mire.addElement("u");mire.addElement("u");
			mire.addElement("a");mire.addElement("e");mire.addElement("i");
			mire.addElement("o");mire.addElement("o");mire.addElement("o");
			mire.addElement("u");mire.addElement("u");mire.addElement("u");
			mire.addElement("a");mire.addElement("s");mire.addElement("t");
			mire.addElement("i");mire.addElement("a");mire.addElement("s");
			mire.addElement("i");mire.addElement("a");mire.addElement("t");
			mire.addElement("a");
		}
		if(lang.toUpperCase().compareTo("GER")==0) {
			mit = "\u00f6\u00fc\u00df";
			mire.addElement("oe");mire.addElement("ue");mire.addElement("ss");
		}
		if(lang.toUpperCase().compareTo("ENG")==0) {
			mit = "";
		}
		// These three entries are appended for every language, after the language-specific ones,
		// so their indexes follow on from them.
		mit += " ";mire.addElement("");
		mit += "'";mire.addElement("");
		mit += "\"";mire.addElement("");
		s = s.replace("-", "");
		s = s.replaceAll(whitespace, "");
		StringBuffer orig = new StringBuffer(s.toLowerCase());
		// A replacement longer than one character, such as the GER two-letter entries, grows the
		// buffer. The loop then steps onto the inserted letters, which are not in mit and are left
		// alone.
		for(int i=0;i<orig.length();i++) {
			int l = mit.indexOf(orig.charAt(i));
			if(l!=-1) orig.replace(i, i+1, (String)mire.elementAt(l));
		}
		// For LIKE use each backslash is doubled, so a\b becomes a\\b.
		if(islike){
			return orig.toString().replaceAll("\\\\","\\\\\\\\");
		}
		return orig.toString();
	}

	/**
	 * Renders a hashtable as an HTML table of key and value rows. String and Number values go into
	 * a single cell, and a Vector value becomes a nested one-column table. Values of any other
	 * type produce no row.
	 */
	public static String printHtToHtml(Hashtable dataht) {
		StringBuffer sb=new StringBuffer();
		sb.append("<html> <meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"+
				" <body><table>"+
				"<tr><td>Kulcs</td><td>Ertek</td></tr>");
		Enumeration keys=dataht.keys();
		sb.append("<html><body><table border=1>");
		while(keys.hasMoreElements()){
			Object key=keys.nextElement();
			Object o=dataht.get(key);
			o.getClass();
			if(o instanceof String){
				sb.append("<tr><td>"+key+"</td><td>"+dataht.get(key)+"</td></tr>");
			}else
				if(o instanceof Number){
					sb.append("<tr><td>"+key+"</td><td>"+dataht.get(key)+"</td></tr>");
			}
			if(o instanceof Vector){
				sb.append("<tr><td>"+key+"</td><td><table border=1>");
				Vector v=(Vector)o;
				for(int j=0;j<v.size();j++)
					sb.append("<tr><td>"+v.get(j)+"</td></tr>");
				sb.append("</table></td></tr>");
			}
		}
		sb.append("</table></body></html> ");
		return sb.toString();
	}
	
	/**
	 * Rejoins the whitespace-separated tokens of str with single spaces, but puts delimit in place
	 * of the space when the current line length plus the next token reaches width. For "aa bb cc"
	 * with width 5 and "|" the result is "aa bb|cc": bb fits because 2+2<5, and cc does not
	 * because 5+2>=5. A token of width characters or more is kept whole and is preceded by
	 * delimit, even at the start.
	 */
	public static String wrap(String str, int width, String delimit){
        StringBuffer sb = new StringBuffer();
        StringBuffer line = new StringBuffer();
        StringTokenizer st = new StringTokenizer(str);
        while(st.hasMoreTokens())
        {
            String s = st.nextToken();
            if(line.length() + s.length() >= width)
            {
                sb.append(delimit);
                line.setLength(0);
            }
            if(line.length()!=0)
            {
                line.append(" ");
                sb.append(" ");
            }
            line.append(s);
            sb.append(s);
        }
        return sb.toString();
	}
	
	/**
	 * Splits on newlines, and split drops trailing empty lines; a null str yields an empty vector
	 * through the caught exception.
	 */
	public static Vector getLineVector(String str){
		Vector v = null;
		try {
			String[] sa = str.split("\n");
			v = new Vector(Arrays.asList(sa));
		} catch (Exception e) {
			return new Vector();
		}
		return v;
	}

	/**
	 * Returns the first lang_data, in enumeration order, whose db_idc_langnames equals langidc, or
	 * null when langidc is null or nothing matches.
	 */
	public static lang_data getlangdata_fromlangidc(Hashtable langdataht,String langidc) {
		Enumeration elangKeys=langdataht.keys();
		while(elangKeys.hasMoreElements()){
			 String key=(String)elangKeys.nextElement();
			 lang_data ld=(lang_data)langdataht.get(key);
			 if(langidc!=null && langidc.compareTo(ld.db_idc_langnames)==0)
				 return ld;
		}
		return null;
	}
	
	/**
	 * Returns the lowercase hex digest of the string's bytes in the platform default charset, 40
	 * characters for the JDK's SHA algorithm, or null when the algorithm is unavailable.
	 */
	public static String make_sha1(String in) {
		byte res[]={};
		try{
		MessageDigest md = MessageDigest.getInstance("SHA");
		md.update(in.getBytes());
		res = md.digest();
		}
		catch(NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		return toHexString(res);
	}
	
	/**
	 * Works like make_sha1 but uses MD5, giving 32 hex characters.
	 */
	public static String make_md5(String in) {
		byte res[] ={};
		try{
		  MessageDigest md = MessageDigest.getInstance("MD5");
		  md.update(in.getBytes());
		  res = md.digest();
		}catch(NoSuchAlgorithmException e) {
			 e.printStackTrace();
			  return null;
		}
		return toHexString(res);
	}
	
	/**
	 * Writes each byte, read as unsigned, as two lowercase hex digits; values below 16 are padded
	 * with a zero, so 10 gives 0a. A read failure returns null.
	 */
	public static String toHexString(byte[] array) {
		String str="";
		  try{
			  DataInputStream is = new DataInputStream(new ByteArrayInputStream(array));
			  while(is.available() > 0) {
				  	int i = is.readUnsignedByte();
				  	if (i < 16) str+="0";
				    str+=(Integer.toHexString(i));
			  }
		}catch(Exception e) {
			 str=null;
		}
		return str;
	}
	
	/**
	 * Appends the UTF-8 bytes of sTxt when the file exists and creates the file otherwise; any
	 * exception is caught and ignored.
	 */
	public static void writeToFile(String sFileName,String sTxt){
		try{
			File f = new File(sFileName);
		    FileOutputStream fo = new FileOutputStream(f, f.exists());
		    fo.write(sTxt.getBytes("UTF-8"));
		    fo.close();
		}catch (Exception e){
		}
	}
	
	/**
	 * Deletes the file only if it exists; the result of delete is not checked.
	 */
	public static void deleteFile(String sFileName){
		File f = new File(sFileName);
		if(f.exists())
			f.delete();
	}
	
	/**
	 * Reverses the string one char at a time from the end, so "abc" gives "cba".
	 */
	public static String make_reverse(String s) {
		  String copy = s;
		  s = "";
		  for(int i=copy.length();i>0;--i) {
		    s += copy.substring(i-1,i);
		  }
		  return s;
	}
	/**
	 * Puts each tag on its own line: "<a>x</a>" becomes "\n<a>\nx\n</a>\n".
	 */
	public static String addlineByTag(String s) {
		  String copy = s;
		  copy = copy.replace("<", "\n<");
		  copy = copy.replace(">", ">\n");
		  return copy;
	}

	/**
	 * Returns the first eight digits of the first run of at least eight digits. A shorter run is
	 * reset at the next non-digit, but once eight digits are collected, later digits keep being
	 * appended across separators. "HU 123 12345678-9-01" builds 12345678901 and returns 12345678.
	 * Null input, or input with no such run, returns null.
	 */
	public static String getTaxNumber(String address_note) {
		String sTaxNumber="";
		if(address_note==null)
			return null;
		for(char ch:address_note.toCharArray()){
			if(Character.isDigit(ch))
				sTaxNumber+=ch;
			else{
				if(sTaxNumber.length()<8)
					sTaxNumber="";
			}
		}
		sTaxNumber=sTaxNumber.trim();
		if(sTaxNumber.length()<8)
			return null;
		return sTaxNumber.substring(0,8);
	}
	/**
	 * Uses the same scan as getTaxNumber but accepts four to eight digits and cuts longer results
	 * to eight. A run shorter than eight is still discarded when a non-digit follows, so "VTSZ
	 * 8471" gives 8471 while "8471 30" gives null. vtsz must not be null.
	 */
	public static String getEKAERVTSZNumber(String vtsz) {
		String ret="";
		for(char ch:vtsz.toCharArray()){
			if(Character.isDigit(ch))
				ret+=ch;
			else{
				if(ret.length()<8)
					ret="";
			}
		}
		ret=ret.trim();
		if(ret.length()<4)return null;
		if(ret.length()>8)return ret.substring(0,8);
		else return ret;
	}
	/**
	 * Scans backwards over digits, dots, spaces and slashes and returns that tail, trimmed and
	 * with one leading dot removed: "Fo utca 12." gives "12.". Input made only of those characters
	 * returns an empty string. So does input that ends in another character, since charAt(0) on
	 * the empty tail throws and the catch returns "".
	 */
	public static String getEndnumber(String s) {
		try {
			StringBuffer sb = new StringBuffer(s);
			for(int i=(sb.length()-1);i>-1;i--) {
				if (!Character.isDigit(sb.charAt(i)) && sb.charAt(i) != '.' && sb.charAt(i) != ' ' && sb.charAt(i) != '/') {
					String s1 = sb.substring(i+1).toString().trim();
					return (s1.charAt(0)=='.')?s1.substring(1):s1;
				}
			}
			return "";
		}
		catch (Exception e) {
			return "";
		}
	}
	
	
	/**
	 * Collects the values of ht, not its keys, in enumeration order.
	 */
	public static Vector htKeyToVector(Hashtable<String, String> ht){
		Vector v = new Vector();
		
		Enumeration keys=ht.keys();
		
		while(keys.hasMoreElements()){
			String key=(String)keys.nextElement();
			v.add(ht.get(key));
		}
		
		return v;
	}
	
	/**
	 * Number of tabs pairsTextfromHashtable writes before each entry; this class reads it there
	 * and never changes it.
	 */
	static int stack=0;
	/**
	 * Writes the entries as key=value lines inside braces. A nested Hashtable value is rendered by
	 * a recursive call as its own braced block, with no newline after it.
	 */
	public static String pairsTextfromHashtable(Hashtable ht) {
		String retStr="{";
		Enumeration keys=ht.keys();
		while(keys.hasMoreElements()){
			String key=(String)keys.nextElement();
			Object value=ht.get(key);
			for(int j=0;j<stack;j++)retStr+="\t";
			retStr+=key+"="+(value instanceof Hashtable?pairsTextfromHashtable((Hashtable)value):(value.toString()+"\n"));
		}
		retStr+="}";
		return retStr;
	}
	
	
	 /**
	  * Splits a hashtable of String values into two parallel arrays of equal length: keys go under
	  * attrib and values under list, and index i of both belongs to the same entry. Null or empty
	  * input returns null; a non-String key or value throws ClassCastException.
	  */
	 public static Hashtable ht2arrays(Hashtable ht){
		  String[] list=null;
		  String[] attrib=null;
		  String key=null;
		  if(ht==null)return null;
		  if(ht.isEmpty())return null;
		  int listsize=ht.size();
		  list=new String[listsize];
		  attrib=new String[listsize];
		  Enumeration enu= ht.keys();
		  int i=0;
		  while(enu.hasMoreElements()){
		    key=(String)enu.nextElement();
		    attrib[i]=key;
		    list[i]=(String)ht.get(key);
		    i++;
		  }
		  Hashtable ansht=new Hashtable();
		  ansht.put("list", list);
		  ansht.put("attrib", attrib);
		  return ansht;
	 }

	/**
	 * Opens a pooled connection and returns its CID, the connection under c, the request-derived
	 * parameter table under ht and the language table under langht. On any exception the partly
	 * filled result is returned, which may hold only CID, so callers must still close that
	 * connection.
	 */
	public Hashtable getInitForConn(HttpServletRequest httpServletRequest,ServletContext sc){
		QueryResponse qr=new QueryResponse();
		Hashtable retht = new Hashtable();
		try {		   		      		    		    	
		    prov_Connection PC = prov_Connection.getInstance(sc);
	        Long CID = new Long(PC.createConnection());
	        Connection ownconnection=PC.getConnection(CID);
	        retht.put("CID", CID);
		    Hashtable ht=new Hashtable();
		    String lang = httpServletRequest.getParameter("lang");
		    String language = httpServletRequest.getParameter("language");
		    // Without a lang parameter, the two-letter language parameter is mapped to a
		    // three-letter code, defaulting to hun. A lang parameter given directly enters ht
		    // through the copy loop below.
		    if(lang==null){
		    	if(language!=null){
	            	if(language.equals("en"))lang="eng";
	            	else if(language.equals("hu"))lang="hun";
	            	else if(language.equals("ro"))lang="rom";
	            	else if(language.equals("ua"))lang="ukr";
	            	else if(language.equals("de"))lang="ger";
	            	else if(language.equals("sk"))lang="slk";
	            	else lang="hun";
	            }else
	            	lang="hun";
	        	ht.put("lang",lang);
		        }
        	Enumeration<String> parNames=httpServletRequest.getParameterNames();
		    while(parNames.hasMoreElements()){
		    	 String parName=parNames.nextElement();
		    	 // The session schema and user id are never taken from the request, so the
		    	 // defaults below always apply to them.
		    	 if(parName.equals("session_schema") || parName.equals("session_userid"))continue;
		    	 String parValue=(String)httpServletRequest.getParameter(parName);
		    	 ht.put(parName, parValue);
		    }
		    if(ht.get("session_schema")==null)	
		    	ht.put("session_schema","public");
		    if(ht.get("session_userid")==null)	
		    	ht.put("session_userid","23");
		    if(ht.get("session_sessionid")==null)	
		    	ht.put("session_sessionid","session_sessionid" );
			String systemdate=DateTimeUtility.getSysDate(0,0,0,lang);
			ht.put("systemdate",systemdate);
			ht.put("newmoddate",systemdate);
			// Date and time formats follow lang: hun uses year-first with dots, eng uses day-first
			// with slashes, and any other language uses day-first with dots.
			ht.put("dateformat",(lang.compareTo("hun")==0?"YYYY.MM.DD":(lang.compareTo("eng")==0?"DD/MM/YYYY":"DD.MM.YYYY")));
			ht.put("timeformat",(lang.compareTo("hun")==0?"YYYY.MM.DD HH24:MI:SS.US":(lang.compareTo("eng")==0?"DD/MM/YYYY HH24:MI:SS.US":"DD.MM.YYYY HH24:MI:SS.US")));

			// The c parameter is stored negated as eltolas, so c=60 gives -60; without it eltolas
			// is 0. A non-numeric value throws and ends setup through the outer catch.
			String strEltolas=(String)httpServletRequest.getParameter("c");
			if(strEltolas!=null){
				Integer iEltolas=new Integer(strEltolas).intValue()*-1;
				ht.put("eltolas",iEltolas);
			}else{
				ht.put("eltolas",new Integer("0"));
			}

			bl_login loginsrv=new bl_login();
		    // langht falls back to an empty table when no response or result comes back, so
		    // callers can look up titles without a null check.
		    qr=loginsrv.getlangtable(ownconnection,ht);
		    Hashtable langht;
		    if(qr!=null && qr.getHt()!=null)
		    	langht=qr.getHt();
		    else
		    	langht = new Hashtable();
		    retht.put("langht", langht);
		    retht.put("ht", ht);
		    retht.put("c", ownconnection);
		} catch (Exception e1) {
		}
		return retht;
	}
	
	/**
	 * Renders the result of a named function as an HTML table inside container, row and
	 * table-responsive markup. function selects a CM entry whose classname and methodname must
	 * name a class with a public no-argument constructor and a public method that takes
	 * (Connection, Hashtable) and returns QueryResponse. The sc parameter shadows the static
	 * logger field, so logging here goes to the servlet context.
	 */
	public String getTableDatas(HttpServletRequest httpServletRequest,ServletContext sc,String function){
	    String retStr="";
		retStr+="<div class=\"container\">\n"+
			"    <div class=\"row\">\n"+
			"      <div class=\"table-responsive\">\n"+
			"        <table class=\"table table-hover\">\n";
		Long CID=null;
		try{
			if(function==null)return "<table><tbody id=\"myTable\"><tr><td>Missing function parameter</td></tr></table>";
			Hashtable retht=getInitForConn( httpServletRequest, sc);
			CID=(Long)retht.get("CID");
			Connection ownconnection=(Connection)retht.get("c");
			Hashtable ht=(Hashtable)retht.get("ht");
			Hashtable langht=(Hashtable)retht.get("langht");
			CM cm=(CM)new LayerParams().getSwitchParams().get(function);
			Class groupClass=Class.forName(cm.classname);
			Constructor groupClassConstructor=groupClass.getConstructor(null);
			Class methodParams[]={Class.forName("java.sql.Connection"),Class.forName("java.util.Hashtable")};
			Method method=
				groupClass.getMethod(cm.methodname,
						methodParams);
			Object groupClassInstance=groupClassConstructor.newInstance(null);
			Object arglist[]={ownconnection,ht};
			QueryResponse qr=(QueryResponse)method.invoke(groupClassInstance,arglist);
			if(prov_Servlet.sqldebug){	
				if(qr==null){
					sc.log("status: qr is null");
				}else{	
					sc.log("status"+qr.getStatus());
				}
			}								
			// Only a successful response carrying a dtm entry is rendered. Headers come from
			// langht, with the column name as fallback. Each cell is written through string
			// concatenation, so a null cell shows as null.
			if(qr.isSuccess() && qr.getHt()!=null && qr.getHt().get("dtm")!=null){
				DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
				retStr+="	<tr>\n";
				for(int i=0;i<dtm.getColumnCount();i++){
					String colName=dtm.getColumnName(i);				
					String colTitle=(String)langht.get(colName);
					colTitle=colTitle==null?colName:colTitle;
					retStr+="		<td>"+colTitle+"</td>\n";
				}
				retStr+="	</tr>\n"+
						" <tbody id=\"myTable\">\n";
				for(int i=0;i<dtm.getRowCount();i++){
					retStr+="	<tr>\n";
					for(int j=0;j<dtm.getColumnCount();j++){
						String strVal=""+dtm.getValueAt(i, j);
						retStr+="		<td>"+strVal+"</td>\n";
					}
					retStr+="	</tr>\n";
				}
			}else{
				return "<table><tbody id=\"myTable\"><tr><td>Error occured or response not a DTM</td></tr></table>";
			}
		}catch(Exception e){
			// An exception keeps the opening markup already built, adds an error row, and the
			// closing markup is still appended below.
			sc.log("error",e);
			retStr+="<tr><td>ERROR: "+e.toString()+"</td><tr>";
		}finally{
			// Closing by CID here covers every return after getInitForConn, the error returns
			// included.
			prov_Connection.getInstance(sc).closeConnection(CID);
		}
		retStr+="</table>\n" +
				"</div>\n"+
				"<div class=\"col-md-12 text-center\">\n"+
				"   <ul class=\"pagination pagination-lg pager\" id=\"myPager\"></ul>\n"+
				"</div>\n"+
				"</div>\n"+
				"</div>\n";
		return retStr;
	}
	/**
	 * Returns a copy of the language table entries from a fresh getlangtable call, or an empty
	 * table when that call fails; the connection is closed in finally, as in getTableDatas.
	 */
	public Hashtable getLangTable(HttpServletRequest httpServletRequest, ServletContext sc){
	    Hashtable retht=null ;
	    Long CID=null;
		try{
			retht=new Hashtable();
			Hashtable initht=getInitForConn( httpServletRequest, sc);
			CID=(Long)initht.get("CID");
			Connection ownconnection=(Connection)initht.get("c");
			Hashtable ht=(Hashtable)initht.get("ht");
			Hashtable langht=(Hashtable)initht.get("langht");
			bl_login loginsrv=new bl_login();
			QueryResponse qr=loginsrv.getlangtable(ownconnection,ht);
			if(qr!=null && qr.isSuccess() && qr.getHt()!=null){
				retht.putAll(qr.getHt());
			}
		}catch(Exception e){
			sc.log(" error ",e);
		}finally{
			prov_Connection.getInstance(sc).closeConnection(CID);
		}
		return retht;
	}
}
