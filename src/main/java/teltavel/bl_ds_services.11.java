package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {
    static prov_Logger sc;
   private static String sqlNumber(String s)
   {
       return new java.math.BigDecimal(s.trim()).toPlainString();
   }
   private static String sqlQuote(String s)
   {
       return s.replace("'", "''");
   }
   public QueryResponse ds_report(Connection c,Hashtable ht)
   {
       QueryResponse qr=null;
       String level=null;
       String levelcolname=null;
       String colname=null;
       String title=null;
       String sqltxt=null;
       String[] par={"pars"};
       String bd=null;
       String ed=null;
       String maintablename="";
       Hashtable labelht=null;
       Hashtable combocol_ht=new Hashtable();
       Hashtable header_ht=new Hashtable();
       try{
            if(par!=null)
            {
                for(int i=0;i<par.length;i++)
                {
                    if(ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            levelcolname=(String)ht.get("level");
            if(levelcolname==null)
            {
                level="1";
                levelcolname="1;"+ht.get("colname");
            }
            ht.put("id_form", ht.get("colname"));
            String status=(String)ht.get("status");
            String in_pars=(String)ht.get("pars");
            in_pars=in_pars+";";
            String[] sa=in_pars.split(";");
            try { level=levelcolname.split(";")[0];} catch (Exception e){ level="1"; levelcolname="1;"+ht.get("colname");}
            if(ht.get("colname")==null) colname="1";
            if(level==null) level="1";
            if(sa==null) throw new Exception("empty_parameter");
            if(sa.length<2) throw new Exception("empty_parameter");
            bd=sa[0];
            ed=sa[1];
            if(bd==null || ed==null) throw new Exception("empty_parameter");
            ht.put("bd",bd);
            ht.put("ed",ed);
            ht.put("level",levelcolname);
            ht.put("datecol", "ED");
            ht.put("timeperiod_where","");
            Hashtable tvpht= new Hashtable();
            bl_ds_services.storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv= new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(c, tvpht, "dsreport;"+level);
            Hashtable par_langht,parht;
            parht=new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_name", "ds_result");
            ht.put("ds_result","Total");
            par_langht=bl_law_mainservices.getlang_data(c, parht);
            ht.putAll((Hashtable)par_langht.get("langht"));
            parht.put("search_name", "msg_status");
            par_langht=bl_law_mainservices.getlang_data(c, parht);
            String tag0=(String)((Hashtable)par_langht.get("langht")).get("msg_status");
            if(tag0==null) tag0="Status";
            String statusval=(status.compareTo("0")==0)?"msg_modified_hdr":"msg_closed_hdr";
            parht.put("search_name", statusval);
            par_langht=bl_law_mainservices.getlang_data(c, parht);
            String statusvalstr=(String)((Hashtable)par_langht.get("langht")).get(statusval);
            if(statusvalstr==null) statusvalstr="";
            tag0=tag0+": "+statusvalstr;
            ht.put("tag0",tag0);
            ht.put("colexpression","");
            ht.put("whereexpression","");
            ht.put("tableexpression","");
            String tagexpression="";
            for(int j=0; j < 11;j++ )
                if(ht.get("tag" + j)!=null)
                    tagexpression=tagexpression + " '" + ht.get("tag" + j)+ "' AS TAG" + j +",";
            ht.put("tagexpression",tagexpression);
            if(ht.get("tag10")==null) ht.put("tag10","");
            ResultSet rs=null;

            dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}", ht));

            
            if(rs==null) throw new Exception("msg_dbop_failed");
            if(rs.next())
            {
                maintablename=rs.getString("tablename");
                if(maintablename==null) throw new Exception("msg_dbop_failed");
                ht.put("maintablename",maintablename);
                String formtitle=rs.getString("formtitle");
                tag0=formtitle+" / "+tag0;
                ht.put("tag0",tag0);
            }
            qr=getdslanght(c, ht);
            if(!qr.isSuccess()) return qr;
            labelht=(Hashtable)qr.getHt().get("labelht");
            String mainfieldcolname;
            String mainfieldtitle;
            int count;
            String colexpression="";
            ht.put("id_form", ht.get("colname"));
            /*************result table data*********************************************/
            if(ht.get("ismainfield")!=null&& ((Boolean)ht.get("ismainfield")==true))
            {
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.ID_FRM ={id_form} AND A.ID_FRM={id_form} AND A.IV=1 AND B.IV=1  JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME  AND LN.ID_FRM={id_form} ORDER BY mf_order", ht));
            }
            else
            {
                
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.CN,A.ID,A.N,A.TY,LN.{lang} AS title FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME AND A.ID_FRM ={id_form}  AND LN.ID_FRM={id_form} AND A.IV=1 ORDER BY A.ID", ht));
            }
            if(rs==null) throw new Exception("msg_dbop_failed");
            count=0;
            while(rs.next() && count <  10)
            {
                mainfieldcolname=rs.getString(1);
                rs.getString(3);
                mainfieldtitle=rs.getString(5);
                String mainfieldtype=rs.getString(4);
                if(mainfieldtype.compareTo("combo")==0)
                    combocol_ht.put(mainfieldcolname.toLowerCase(), mainfieldtitle);
                header_ht.put(mainfieldcolname.toLowerCase(), mainfieldtitle);
                colexpression+=" " + mainfieldcolname +" AS "+mainfieldcolname+",";
            }
            rs.close();
            ht.put("colexpression",colexpression);
             sc.log("level="+level+"*********************************************************************************");
            if(level.compareTo("1")==0)
            {
                title="msg_name_hdr";
                sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' AS ID,'{ds_result}' AS TITLE,'{tag0}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3, CAST(COUNT(*) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS WHERE ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 GROUP BY 1";
            }
            if(level.startsWith("1B"))
            {
                sc.log("level starts 1B");
            }
            if(level.compareTo("1B")==0)
                {
                    String id_field=sqlNumber(sa[2]);
                    ht.put("id_form", ht.get("colname"));
                    ht.put("tablename",maintablename);
                    ht.put("id_field", id_field);
                    rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(FLD.ID AS VARCHAR) AS id,LN.{lang} AS TITLE,CAST(FLD.MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,FLD.TN AS tablename,CN AS colname,FLD.TY AS type,CMBV AS comboval,FLD.CMT AS note,to_char(FLD.MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD FLD JOIN {session_schema}.DS_LN LN ON LN.NAME=FLD.N AND FLD.ID_FRM=LN.ID_FRM WHERE FLD.IV = 1 AND FLD.ID_FRM = {id_form} AND FLD.tn = '{tablename}' AND FLD.ID={id_field}", ht));
                    if(rs==null) throw new Exception("msg_dbop_failed");
                    String fieldidcol="";
                    String fieldtitlecol="";
                    String tableexpression=(String)ht.get("tableexpression");
                    count=0;
                    if(rs.next())
                    {
                        String fieldcolname=rs.getString("colname");
                        rs.getString("name");
                        String fieldtitle=rs.getString("title");
                        String fieldtype=rs.getString("type");
                        if(fieldtype.compareTo("combo")==0)
                            combocol_ht.put(fieldcolname.toLowerCase(), fieldtitle);
                        header_ht.put(fieldcolname.toLowerCase(), fieldtitle);
                        if(fieldtype.compareTo("date")==0)
                        {
                            fieldtitlecol+=" to_char(" +fieldcolname + ",'"+ht.get("dateformat")+"')";
                            fieldidcol+=" to_char(" +fieldcolname + ",'"+ht.get("dateformat")+"')";
                        }
                        else
                        if(fieldtype.compareTo("dbpartner")==0 || fieldtype.compareTo("dbagentpartner")==0 || fieldtype.compareTo("dbagentpartnerandaddress")==0 || fieldtype.compareTo("partnerandaddress")==0)
                        {
                            fieldtitlecol+="P.N";
                            fieldidcol+=" P.SID";
                            tableexpression+=" LEFT JOIN " + ht.get("session_schema") + ".v_stk_partner_lst P ON P.SID=" + fieldcolname + "_EX"; 
                        }
                        else
                            if(fieldtype.compareTo("dbmatter")==0)
                            {
                                fieldtitlecol+="M.N";
                                fieldidcol+=" M.SID";
                                tableexpression+=" LEFT JOIN " + ht.get("session_schema") + ".v_stk_matter_lst M ON M.SID=" + fieldcolname + "_EX"; 
                            }
                            else if(fieldtype.compareTo("combo")==0)
                            {
                                fieldtitlecol+="LN."+ht.get("lang");
                                fieldidcol+=fieldcolname;
                                tableexpression+=" LEFT JOIN " + ht.get("session_schema") + ".DS_LN LN ON LN.NAME=" + fieldcolname; 
                            }
                            else
                            {
                                fieldtitlecol+=" "+fieldcolname;
                                fieldidcol+=" "+fieldcolname;
                            }
                        ht.put("tableexpression",tableexpression);
                    }
                    rs.close();
                    String tag1=(String)ht.get("tag1");
                    title=tag1.substring(tag1.indexOf("-")+1,tag1.length());
                    ht.put("fieldtitlecol", fieldtitlecol);
                    ht.put("fieldidcol", fieldidcol);
                    sqltxt="SELECT '{level};{colname};{status}#{pars};' ||CASE WHEN {fieldidcol} IS NULL THEN '' ELSE CAST({fieldidcol} AS VARCHAR) END AS ID ,CASE WHEN {fieldtitlecol} IS NULL THEN '' ELSE {fieldtitlecol} END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN {fieldtitlecol} IS NULL THEN '' ELSE {fieldtitlecol} END AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2 ORDER BY 2";
                }
            if(level.compareTo("1A6")==0)
                {
                    ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')", ht, false));
                    ht.put("timeperiod_where","");
                    title="uma_timeperiod_day";
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1A61")==0)
                {
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol} BETWEEN to_timestamp('{tag2} 00:00:00','{timeformat}') AND to_timestamp('{tag2} 23:59:59','{timeformat}')", ht, false));
                    title="ds_report_ds";
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
                else if(level.compareTo("1A7")==0)
                {
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    title="uma_timeperiod_week";
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }else if(level.compareTo("1A71")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("tag10",ht.get("tag1"));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }else if(level.compareTo("1A8")==0)
                {
                    title="uma_timeperiod_month";
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1A81")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
                else if(level.compareTo("1A9")==0)
                {
                    title="uma_timeperiod_quar";
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1A91")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }else if(level.compareTo("1AA")==0)
                {
                    title="uma_timeperiod_year";
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }else if(level.compareTo("1AA1")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }                
                 else if(level.compareTo("1C")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where","");
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }                
                else if(level.compareTo("1D")==0)
                {
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where","");
                    title="ds_report_createuser";
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || DS.ID_U AS ID , U.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,U.N AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS JOIN {session_schema}.LAW_U U ON DS.ID_U=U.ID WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1D1")==0)
                {
                    String id_ref_u=sqlNumber(sa[2]);
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where"," AND DS.ID_U=" + id_ref_u + " ");
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
                else if(level.compareTo("1B1")==0)
                {
                    Hashtable fieldht=new Hashtable();
                    bl_ds_services.storeSessionParam(ht, fieldht);
                    fieldht.put("id_field", sqlNumber(sa[2]));
                    Hashtable row_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID = {id_field}", fieldht));

                    String fieldcolname=(String)row_ht.get("colname");
                    String fieldtype=(String)row_ht.get("type");
                    String fieldvalue;
                    if (sa.length>3){fieldvalue=sa[3];}
                    else fieldvalue="";
                    if(fieldtype.compareTo("date")==0){
                        ht.put("timeperiod_where"," AND (('"+sqlQuote(fieldvalue)+"'='' AND  "+fieldcolname+" IS NULL) OR ('"+sqlQuote(fieldvalue)+"'<>'' AND "+fieldcolname+"= to_timestamp('"+sqlQuote(fieldvalue)+"','"+ht.get("dateformat")+"'))) ");

                    }
                    else
                        if(fieldtype.compareTo("dbpartner")==0 || fieldtype.compareTo("dbagentpartner")==0 || fieldtype.compareTo("dbagentpartnerandaddress")==0 || fieldtype.compareTo("partnerandaddress")==0)                        
                        {
                           if(fieldvalue.compareTo("")==0) fieldvalue="-1";
                            ht.put("timeperiod_where"," AND "+fieldcolname+"_ex="+ sqlNumber(fieldvalue) +" ");
                        }
                        else
                        if(fieldtype.compareTo("dbmatter")==0){
                           if(fieldvalue.compareTo("")==0) fieldvalue="-1";
                            ht.put("timeperiod_where"," AND "+fieldcolname+"_ex="+sqlNumber(fieldvalue)+" ");
                        }
                        else
                            if(fieldtype.compareTo("combo")==0){
                            ht.put("timeperiod_where"," AND "+fieldcolname+"='"+sqlQuote(fieldvalue)+"' ");
                            }
                        else 
                                if(fieldtype.compareTo("number")==0 || fieldtype.compareTo("integer")==0)
                            {
                               if(fieldvalue.compareTo("")==0) fieldvalue="NULL"; else fieldvalue=sqlNumber(fieldvalue);
                                ht.put("timeperiod_where"," AND ((" + fieldvalue + " IS NULL AND " + fieldcolname + " IS NULL) OR (" +fieldvalue + " IS NOT NULL AND "+ fieldcolname + "=" +fieldvalue+")) ");
                            }
                        else
                            ht.put("timeperiod_where"," AND "+fieldcolname+"='"+ht.get("tag2")+"' ");
                        if(fieldcolname==null) throw new Exception("empty_parameter");
                        title="ds_report_ds";
                        ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
/*************************Standard list***********************************************/
        else 
            if(level.compareTo("2")==0)
            {
                    title="ds_report_ds";
                    Vector v;
                    String tablename=maintablename;
                    Hashtable tmp_ht=new Hashtable();
                    bl_ds_services.storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("tablename",maintablename);
                    tmp_ht.put("id_form", ht.get("id_form"));
                     v=new Vector();
                    String fieldsql="";
                    String field_sql="SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID";
                    rs=SQLE.executeQuery(dbl_sqltxt.decoder(field_sql, tmp_ht));
                    if(rs==null) throw new Exception("msg_dbop_failed");
                    int j=0;
                    while(rs.next())
                    {
                            String type=rs.getString("type");
                            String fcolname=rs.getString("colname").toLowerCase();
                                if(type.compareTo("normal")!=0 && type.compareTo("multitext")!=0)
                                    if(type.compareTo("integer")==0 || type.compareTo("number")==0 )
                                        fieldsql+=", CAST(" + fcolname +" AS VARCHAR) AS "+fcolname;
                                    else
                                        if (type.compareTo("date")==0)
                                    fieldsql+=", to_char(" + fcolname +",'"+ht.get("dateformat")+"') AS "+fcolname;
                                        else
                                            fieldsql+="," + fcolname +" AS "+fcolname;
                                else
                                    fieldsql+="," + fcolname +" AS "+fcolname;
                                j++;
                   } 
                    String id_ds=sqlNumber(sa[2]);
                    //List report
                    sqltxt="SELECT '{level};{colname};{status}#{pars};' AS ID,SN AS TITLE,to_char(ED,'"+ht.get("dateformat")+"') AS uma_date_create"+fieldsql+",CMT AS msg_note_hdr,'{tag0}' AS TAG0,'{tag1}' AS TAG1,SN AS TAG10 FROM "+ ht.get("session_schema")+ "."+maintablename+ " WHERE ID = "+id_ds + " ORDER BY TITLE";
            }
       
        if(level!=null) ht.put("level",level);
        
        if(sqltxt==null) return qr;
      /*********************************result to qr***********************************************/
        qr=bl_list_services.get_table(c,ht,sqltxt,title,null);
        if(qr.isSuccess())
        {
                DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
                dtm=changecombovalue(dtm, labelht, combocol_ht);
                dtm=changeheader(dtm, header_ht);
                qr.addElement("dtm", dtm);
                if(v_tvp!=null)qr.addElement("v_tvp", v_tvp);
                return qr;
        }
        else
            return qr;
       }
        catch(Exception e)
        {
          sc.log("ds_report error",e);
          qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
          qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
        }
       return qr;
   }    

}
