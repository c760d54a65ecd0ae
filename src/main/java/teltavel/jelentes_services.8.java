package teltavel;

import datastore.DateTimeUtility;
import datastore.a_TableCellData;
import datastore.make_searchname;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import reports.Jelentes2Pdf;
import reports.JelentesAdatokLista;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class jelentes_services {

	static prov_Logger sc;

	
	public static QueryResponse get_uma_debit_pdf(Connection c,Hashtable ht)
	{
		QueryResponse qr = new QueryResponse();
		try 
		{
			Hashtable dataht = getdebit_data(c, ht);
			if( dataht == null )
				throw new Exception("msg_dbop_failed");
			
			String[] report_titles = (String[]) dataht.get("titles");
			String[] subtitles = (String[])dataht.get("subtitles");
			Vector v_jel = (Vector)dataht.get("v_jel");
			String lang = (String)ht.get("lang");
			
			JelentesAdatokLista jal = new JelentesAdatokLista(report_titles, subtitles,v_jel);
			sc.log("jal="+jal);
			
			// reports directory: three levels above the incoming invoice directory
			String dir = sc.getInitParameter("bejovoeszamladir");
			// Each lastIndexOf/substring pair drops the last path segment, so "/a/b/c/d/e" becomes
			// "/a/b". A trailing "/" counts as an empty segment. A value with too few slashes
			// makes substring throw, which the catch turns into a failed response.
			int index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			index = dir.lastIndexOf("/");
			dir = dir.substring(0,index);
			dir = dir.concat("/letters/reports/");
			make_searchname sn= new make_searchname(lang);
			// Whitespace is removed from the system date so the file name has no spaces. Requests
			// that get the same date string write to the same file.
			String pdfname = "report_"+
							 DateTimeUtility.getSysDate(lang).replaceAll(sn.getWhitespace(), "")+
							 ".pdf";
			sc.log("pdfname="+dir+pdfname);
			if( !Jelentes2Pdf.makePdf(dir+pdfname, jal ))
				throw new Exception("msg_dbop_failed");
			// Only the bare file name is returned, not the directory.
			qr.addElement("pdfname", pdfname);
			
		}
		catch( Exception e)
		{
			sc.log("get_uma_debit_pdf error:",e);
			// Some exceptions have no message, so toString() ensures the response text is never
			// null.
			qr.setMsg( e.getMessage() == null ? e.toString() : e.getMessage() );
			qr.setSuccess( false );
			qr.setStatus( "4" );
		}
		return qr;
	}
	
	/**
	 * Builds a copy of the model with the same column names where every cell is a String. Null
	 * cells stay null.
	 */
	public static DefaultTableModel getNormalStringDtm(DefaultTableModel dtm)
	{
		DefaultTableModel dtmRet = new DefaultTableModel();
		Vector v_ColumnIdentifiers = new Vector();
		Vector v_sdata = new Vector();
		for(int i=0;i<dtm.getColumnCount();i++)
			v_ColumnIdentifiers.add(dtm.getColumnName(i));
		
		Vector v_data = dtm.getDataVector();
		for(int i=0;i<v_data.size();i++)
		{
			Vector v_srow = new Vector();
			Vector v_row = (Vector) v_data.get(i); 
			for(int j=0;j<v_row.size();j++)
			{
				String val = "";
				// Table cells show their title rather than the object itself.
				if(v_row.get(j) instanceof a_TableCellData)
					val =((a_TableCellData)v_row.get(j)).getTitle();
				else if( v_row.get(j) instanceof String)
					val =(String)v_row.get(j);
				else if( v_row.get(j) instanceof BigDecimal )
					val =Jelentes2Pdf.getFormatNumberCell( (BigDecimal)v_row.get(j), 0, false);
				else
					val = v_row.get(j) == null ? null : v_row.get(j).toString(); 
				v_srow.add(val);
			}
			v_sdata.add(v_srow);
		}
		dtmRet.setDataVector(v_sdata, v_ColumnIdentifiers);
		
		return dtmRet;
	}
}
