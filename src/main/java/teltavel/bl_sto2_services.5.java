package teltavel;
import datastore.a_TableCellData;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/** 
 * The bl_sto services class.
 * <p>Methods receive a Connection object and a Hashtable object with all necessary parameters 
 * and return the data as a QueryResponse object.
 */

public class bl_sto2_services {
   
    static prov_Logger sc;
    
    
    /**
     * Reads return-log rows for one multi-element form. Only multielem_frm_id is passed on as a
     * parameter name; {dateformat} and {session_schema} are filled from h_Where. Fields that are
     * shown as they are and fields that the user edits come from separate columns (for example NET
     * vs NETR), and many fields are repeated under a *_comment alias.
     */
    public QueryResponse storemoveitem_prodreturn_log(Connection c,Hashtable h_Where) 
    {
        bl_sto_services SS=new bl_sto_services();
        return SS.sto_getdata(c, h_Where, "SELECT IDC AS serialnumber,IDC AS serialnumber_comment,PIDC AS serialnumber_pack,"+
                                                "CAST(NET AS VARCHAR)||' '||ME AS netto_comment,"+
                                                "CAST(BRU AS VARCHAR)||' '||ME AS brutto_comment,"+
                                                "CAST(NETPCK AS VARCHAR) AS netto_pack_comment,"+
                                                "CAST(NETR AS VARCHAR) AS netto,"+
                                                "CAST(BRUR AS VARCHAR) AS brutto,"+
                                                "CAST(NETPCKR AS VARCHAR) AS netto_pack,"+
                                                "ME AS unit,"+
                                                "CAST(PR_ST AS VARCHAR) AS price_store_comment,"+
                                                "CAST(PR_SA AS VARCHAR) AS price_sale,"+
                                                "CAST(PR_SA AS VARCHAR)||' '||CUR_SA AS price_sale_comment,"+
                                                "CAST(PR_STR AS VARCHAR) AS price_store,"+
                                                "CUR_ST AS currency_store,"+
                                                "CUR_SA AS currency_sale,"+
                                                "CUR_STR AS currency_store,"+
                                                "NR_MH AS number_head_comment,"+
                                                "NR_MHR AS number_head,"+
                                                "NR_SLKF AS number_deliv_comment,"+
                                                "NR_SLKFR AS number_deliv,"+
                                                "NR_SSKF AS number_bill_comment,"+
                                                "NR_SSKFR AS number_bill,"+
                                                "PN AS partnername,"+
                                                "PN AS partnername_comment,"+
                                                "MN AS mattername,"+
                                                "MN AS mattername_comment,"+
                                                "CAST(SID_PCK AS VARCHAR) AS packname_id,"+
                                                "PCKN AS packname,"+
                                                "PCKN AS packname_comment,"+
                                                "QL AS quality_comment,"+
                                                "QLR AS quality,"+
                                                "CAST(QL_ID_REGR AS VARCHAR) AS quality_id,"+
                                                "PQL AS pack_qual_comment,"+
                                                "PQLR AS pack_qual,"+
                                                "CAST(ID_QLPCKR AS VARCHAR) AS pack_qual_id,"+
                                                "to_char(D_SA,'{dateformat}') AS date_comment,"+
                                                "to_char(D_R,'{dateformat}') AS date,"+
                                                "CMT AS note FROM {session_schema}.STO_RET WHERE IV = 1 AND ID_MIR = {multielem_frm_id}", new String[]{"multielem_frm_id"}
                                                    );
    }
    
   
    
    /** 
    * Conditions for searching: partnername,bd,ed,multielem_frm_idc,multielem_frm_m,multielem_frm_code
    * <p>STOCK TABLES: STO_MH (heads), STO_MI (items)
    * <p>Only heads with ID_MN 1 or 18 are searched.
    * <p>Returns the found item rows as a DefaultTableModel under the key "dtm".
    */     
    public  QueryResponse searchsupplier(Connection c,Hashtable ht)
    {
        QueryResponse qr=new QueryResponse();
        dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid"));
        //SELECT(HEAD)
        String headids="";int i=0;
        DefaultTableModel dtm=new DefaultTableModel();
        dtm.setColumnIdentifiers(new String[]{"stkpartner_frm_name","msg_effectdate_hdr","multielem_frm_m",
                                              "multielem_frm_idc","multielem_frm_netto","multielem_frm_quality"
                                              ,"multielem_frm_price","multielem_frm_sumval","multihead_frm_number",
                                              "stostore_frm_mn_hdr","multielem_frm_note"});  
      
        try
        {
        //--------------------------------------------------------------------------------
        //SELECT IDS OF VALID STO_MH HEADS IN THE DATE RANGE
        //--------------------------------------------------------------------------------
        PreparedStatement ps=c.prepareStatement(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.STO_MH HH WHERE HH.IV=1 AND HH.ED BETWEEN " +
                                            "to_timestamp(?||' 0:00:00','{timeformat}') AND to_timestamp(?||' 23:59:59.99999','{timeformat}') AND "+
                                            " ID_MN IN (1,18)",ht));
        // bd and ed are dates in text form; the times appended to them make the whole end day fall
        // inside the range. A missing value becomes "", which to_timestamp will most likely
        // reject.
        ps.setString(1,param(ht,"bd"));
        ps.setString(2,param(ht,"ed"));
        ResultSet rshead=ps.executeQuery();
        while(rshead.next())
        {
            String s=rshead.getString(1);
            // Builds a comma list such as "5,9,12" that replaces {headids} in the next two
            // queries; if no head matches, the list stays empty, the IN () clause is invalid SQL,
            // and the catch block reports the error.
            if(s!=null && s.trim().compareTo("")!=0) headids+=(i++>0?",":"")+s;
        } 
        if(rshead!=null) rshead.close();        
        ps.close();
       
        // Must be stored in ht before the next decoder call, because decoder fills {headids} from
        // ht.
        ht.put("headids",headids);
        //--------------------------------------------------------------------------------
        //SELECT HEADER FROM STO_MH HEADERS FOR MULTITABLE
        //--------------------------------------------------------------------------------
        Hashtable headht=new Hashtable();
        // The partner filter is applied twice: the LEFT JOIN keeps only partners whose name
        // contains the text, and the outer WHERE drops heads with no such partner unless the
        // filter is empty. An empty partnername therefore keeps heads that have no partner.
        ps=c.prepareStatement(dbl_sqltxt.decoder("(SELECT HH.ID AS multihead_frm_id,HH.SID_CO AS partnersid,P.ID AS partnerid,P.IC AS ICONNAME,HH.TY_C AS comptype,"+
													"HH.ID_S AS storeid,CASE WHEN NR_Y IS NULL THEN '' ELSE CAST(NR_Y AS VARCHAR) END||'/'||CASE WHEN NR_C IS NULL THEN '' ELSE NR_C END||'/'||"+
													"CASE WHEN NR IS NULL THEN '' ELSE "+
													"NR  END AS multihead_frm_number,"+
													"to_char(HH.ED,'{dateformat}') AS MD,NR_D AS multihead_frm_numberdef,"+
													"S.N AS multihead_frm_store,P.N AS multihead_frm_comp,ST.{lang} AS multihead_frm_status,MN.MNSTR AS multihead_frm_type FROM"+
													" (SELECT ID,NR_Y,NR_C,NR,NR_D,IR,SID_CO,TY_C,ID_MN,ID_S,ED FROM {session_schema}.STO_MH WHERE ID IN ({headids}) AND ID_MN IN (1,18)) HH "+
													"LEFT JOIN "+
													" (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC=22) ST ON HH.IR=ST.O "+
													"JOIN (SELECT N.ID,{lang} AS MNSTR FROM {session_schema}.STO_MN N "+
													" JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=20) R ON N.ID_REG=R.ID) MN ON MN.ID=HH.ID_MN "+
													"JOIN (SELECT S.ID AS ID,SN.{lang} AS N FROM {session_schema}.STO_S S JOIN (SELECT ID,{lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=17) SN ON S.ID_REG=SN.ID) S  ON S.ID=HH.ID_S "+ 
													"LEFT JOIN (SELECT SID,N,0 AS TY_CO,IC,ID FROM {session_schema}.v_stk_partner_lst WHERE UPPER(N) LIKE UPPER('%'||?||'%')) P  ON P.SID=HH.SID_CO "+
													"AND ((HH.TY_C=0 AND P.TY_CO=0) "+
													"OR (HH.TY_C<>0 AND P.TY_CO<>0)) WHERE (?='' OR (?<>'' AND P.N IS NOT NULL)))",ht));
        // The same value goes to all three markers: the LIKE pattern and both empty-string tests
        // in the outer WHERE.
        ps.setString(1,param(ht,"partnername"));
        ps.setString(2,param(ht,"partnername"));
        ps.setString(3,param(ht,"partnername"));
        rshead=ps.executeQuery();
        // The head list is rebuilt from this query's rows, so heads dropped by the partner filter
        // no longer reach the item query.
        headids="";i=0;    
        while(rshead.next())
        {
            String key=rshead.getString("multihead_frm_id");                                    
            if(key!=null && key.trim().compareTo("")!=0) headids+=(i++>0?",":"")+key;
            // The order of these addElement calls fixes the indexes used later: 0 number, 1 store,
            // 2 partner name, 3 type, 4 status, 5 date, 6 numberdef, 7 partner sid, 8 comptype, 9
            // storeid, 10 icon, 11 partner id.
            if(key!=null && key.trim().compareTo("")!=0)
            {
                Vector v_headrow=new Vector(); 
                String s;
                s=rshead.getString("multihead_frm_number");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_store");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_comp");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_type");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_status");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("md");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("multihead_frm_numberdef");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("partnersid");
                // A missing partner sid becomes the text "NULL", not "", and ends up in tags[0] of
                // the partner cell.
                v_headrow.addElement(s==null?"NULL":s);
                s=rshead.getString("comptype");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("storeid");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("iconname");
                v_headrow.addElement(s==null?"":s);
                s=rshead.getString("partnerid");
                v_headrow.addElement(s==null?"":s);
                headht.put(key, v_headrow);
            }
        }
        if(rshead!=null) rshead.close();
        ps.close();
        sc.log("head_ht="+headht);
        //-----------------------------------------------------
        //SELECT ITEM ROWS FOR EACH HEADER-->(multihead_frm_id)
        //-----------------------------------------------------
        ps=c.prepareStatement(dbl_sqltxt.decoder("SELECT CAST(A.ID_MH AS VARCHAR) AS multihead_frm_id,CAST(A.ID AS VARCHAR) AS ID,"+
                                                    "B.N AS multielem_frm_m,B.CD AS stkmatter_frm_code,B.IC AS ICONNAME,"+
                                                    "A.NET AS multielem_frm_netto,A.IDC AS multielem_frm_idc,"+
                                                    "Q.QL AS multielem_frm_quality,A.PR AS multielem_frm_price, "+
                                                    "A.NET*A.PR AS multielem_frm_sumval,"+
                                                    "A.CMT AS multielem_frm_note FROM "+
                                                    "(SELECT AA.ID,AA.ID_MH,AA.SID_M,AA.IDC,AA.NET,AA.BRU,AA.ID_IN,AA.QL_ID_REG,AA.PR,AA.CMT FROM "+
                                                    "{session_schema}.STO_MI AA "+
                                                    " WHERE AA.IV=1 AND AA.IPCK=0 AND "+
                                                    "AA.ID_MH IN ({headids}) AND "+
                                                    "(?='' OR (?<>'' AND AA.IDC "+
                                                    "LIKE ?||'%') "+
                                                    "AND  AA.IDC IS NOT NULL)) A "+
                                                    "LEFT JOIN (SELECT ID,{lang} AS QL FROM {session_schema}.ALL_REG "+
                                                    "WHERE ID_DIC=25) Q ON A.QL_ID_REG = Q.ID "+
                                                    "JOIN (SELECT SID,N,IC,CD FROM {session_schema}.v_stk_matter_lst "+
                                                    "WHERE UPPER(N) LIKE UPPER('%'||?||'%') AND "+
                                                    "UPPER(CD) LIKE UPPER(?||'%')) B "+
                                                    "ON A.SID_M = B.SID" +
                                                    "  ORDER BY A.ID_MH,B.N",ht));
        // The idc filter is a prefix match that also needs IDC to be non-null when given; an empty
        // value matches every item, including items with a null IDC.
        ps.setString(1,param(ht,"multielem_frm_idc"));
        ps.setString(2,param(ht,"multielem_frm_idc"));
        ps.setString(3,param(ht,"multielem_frm_idc"));
        // Matter name is a case-insensitive substring match and matter code a case-insensitive
        // prefix match; an empty value matches everything that is not null.
        ps.setString(4,param(ht,"multielem_frm_m"));
        ps.setString(5,param(ht,"multielem_frm_code"));
        rshead=ps.executeQuery();
        while(rshead.next())
        {
            String key=rshead.getString("multihead_frm_id");
            // Items whose head was dropped by the partner filter have no entry in headht and are
            // skipped.
            if(key!=null && key.trim().compareTo("")!=0 && headht.get(key)!=null)
            {   Vector v_row=new Vector(); Object o1=null;
                //-------------------------------------------------------
                //ROW = head data joined with the item data, 11 elements
                //-------------------------------------------------------
                Vector v_head=(Vector)headht.get(key);
                // The partner id is read before the null check below, so a null head vector would
                // fail here, not at that check; head vectors are always built with 12 elements, so
                // index 11 (partnerid) exists.
                String id=(String)v_head.get(11);       //partner id
                if(v_head!=null)
                {
                    String s;
                    s=(String)v_head.get(2);//partner name
                    String iconname=(String)v_head.get(10);//.ICONNAME , ICON
                    String[] tags=new String[4];
                    tags[0]=(String)v_head.get(7);
                    tags[1]=(String)v_head.get(2);
                    tags[2]=(String)v_head.get(2);
                    // tags[3] is the store name and is not defaulted here; head values are never
                    // null because empty strings were stored in their place.
                    tags[3]=(String)v_head.get(1);
                    tags[0]=tags[0]==null?"":tags[0];
                    tags[1]=tags[1]==null?"":tags[1];
                    tags[2]=tags[2]==null?"":tags[2];
                    a_TableCellData cdata=new a_TableCellData(id,s,iconname);
                    cdata.setTags(tags);
                    v_row.addElement(cdata);//0.(a_TableCellData)partner
                    v_row.addElement(s=(s=(String)v_head.get(5))!=null?s:"");//1.(String)date
                    o1=rshead.getObject("multielem_frm_m");
                    v_row.addElement(o1);//2.matter
                    o1=rshead.getObject("multielem_frm_idc");  
                    v_row.addElement(o1);//3.idc
                    o1=rshead.getObject("multielem_frm_netto");  
                    v_row.addElement(o1);//4.netto
                    s=rshead.getString("multielem_frm_quality"); 
                    v_row.addElement(s==null?"":s);//5.quality
                    o1=rshead.getObject("multielem_frm_price");  
                    v_row.addElement(o1);//6.price
                    o1=rshead.getObject("multielem_frm_sumval");  
                    v_row.addElement(o1);//7.value
                    s=(String)v_head.get(0);//head number
                    v_row.addElement(s==null?"":s);//8.(String)number
                    s=(String)v_head.get(3);//event type
                    v_row.addElement(s==null?"":s);//9.(String)type
                    s=rshead.getString("multielem_frm_note");
                    v_row.addElement(s==null?"":s);//10.(String)item note
                    dtm.addRow(v_row); 
                }
            }
        }
        if(rshead!=null) rshead.close();
        ps.close();
        // The model is added only on success; on error the response carries no "dtm" entry.
        qr.addElement("dtm",dtm);
        }
        catch(Exception e)
        {
            sc.log("searchsupplier error",e);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            // Any failure, including a bad IN list or a missing column, ends as status "4" with
            // the exception message, or its toString when the message is null.
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * A missing key gives "" so the SQL empty-string tests treat the filter as not set.
     */
    private static String param(Hashtable h,String key)
    {
        Object o=h.get(key);
        return o==null?"":o.toString();
    }
    
}
