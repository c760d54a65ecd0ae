package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services 
{
    static  prov_Logger sc	;
    public QueryResponse search_ord_order(java.sql.Connection c,Hashtable ht)
    {
	String direction=(String) ht.get("direction");
	if(direction==null) direction="0";
	if(direction.compareTo("0")==0)
		ht.put("headtablename","ORD_OHC");
	else
		ht.put("headtablename","ORD_OHS");
	sc.log("ht="+ht);
        return bl_sto_services.sto_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR) AS id,"+
	    "CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
            "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||"+
                " CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'||"+
                " A.NR_D AS TITLE,"+
	    "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,"+
	    "CAST(S.N AS VARCHAR) AS prc_deliver_name,"+
	    "AD.V||' '||AD.U AS stkpartner_frm_addr0010,"+
	    "to_char(A.DOR,'{dateformat}') AS date_order,"+
            "to_char(A.DB,'{dateformat}') AS date_begin,"+
            "to_char(A.DE,'{dateformat}') AS date_end,"+
	    "A.S_NE AS orderitem_value_netto,"+
	    "to_char(A.DC,'{dateformat}') AS date_carry,"+
	    "to_char(A.DR,'{dateformat}') AS date_receipt,"+
            " REG_ST.{lang} AS msg_status,A.CMT AS note,"+
            "to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
            "FROM {session_schema}.{headtablename} A "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID "+
	    "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
            "JOIN {session_schema}.ALL_REG REG_ST ON REG_ST.IDC=A.ST AND REG_ST.ID_DIC=47 "+
            "WHERE ((A.DOR BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
            "to_timestamp('{enddate} 23:59:59','{timeformat}')) OR "+
            "(A.ED BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
            "to_timestamp('{enddate} 23:59:59','{timeformat}'))) AND "+
            "('{status}'='-1' OR A.ST='{status}') AND "+
            "A.IV=1 AND "+
            "UPPER(CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||'/'||COALESCE(A.NR_D,'')) "+
            "LIKE UPPER( '{search_name}' ) ORDER BY A.DOR","number",
            new String[] {"begindate","enddate","status","search_name"});    
    }
    public  QueryResponse search_ord_order_forconfirm(java.sql.Connection c,Hashtable ht)
    {
	String direction=(String) ht.get("direction");
	if(direction==null) direction="0";
	if(direction.compareTo("0")==0)
	{
		ht.put("headtablename","ORD_OHC");
		ht.put("itemtablename","ORD_OIC");
	}		
	else
	{
		ht.put("headtablename","ORD_OHS");
		ht.put("itemtablename","ORD_OIS");
	}
	sc.log("ht="+ht);
        return bl_sto_services.sto_table(c,ht,
            "SELECT CAST(A.ID AS VARCHAR)||';'||A.ST||';'||"+
            "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||"+
            " CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'||"+
            " A.NR_D ||';'||COALESCE(to_char(FUV.F_D,'{dateformat}'),'')||';'||"+
            "COALESCE(CAST(OI.SUMNET-COALESCE(FUV.SUMNET,0) AS VARCHAR),'0') AS id,"+
	    "CAST(A.SID_PO AS VARCHAR) AS TAG0,"+
            "CAST(A.NR_Y AS VARCHAR)||'/'||A.NR_C||'/'||A.NR||"+
                " CASE WHEN A.NR_SC IS NULL THEN '' ELSE ' - '||CAST(A.NR_SC AS VARCHAR) END||'/'||"+
                " A.NR_D AS TITLE,"+
            "to_char(FUV.F_D,'{dateformat}') AS fuv_planneddate,"+ 
	    "CAST(B.N AS VARCHAR) AS orderfrm_orderpartner,"+
	    "REG.{lang} AS msg_status,"+
            "OI.SUMNET AS orderitem_netto_order,COALESCE(FUV.SUMNET,0) AS fuv_planned_sumnetto,"+
            "AD.V||' '||AD.U AS stkpartner_frm_addr0010,"+
	    "to_char(A.DOR,'{dateformat}') AS date_order,"+
            "to_char(A.DB,'{dateformat}') AS date_begin,"+
            "to_char(A.DE,'{dateformat}') AS date_end,"+
	    "A.S_NE AS orderitem_value_netto,"+
	    "to_char(A.DC,'{dateformat}') AS date_carry,"+
	    "to_char(A.DR,'{dateformat}') AS date_receipt,"+
            " A.CMT AS note,"+
            "to_char(A.MD,'{dateformat}') AS msg_lastmoddate_hdr "+
            "FROM {session_schema}.{headtablename} A "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) B ON A.SID_PO=B.SID "+
	    "JOIN (SELECT N,SID "+
	    " FROM "+
	    " {session_schema}.v_stk_partner_lst) S ON A.SID_PS=S.SID "+
	    "JOIN {session_schema}.STK_P_AD AD ON AD.ID=A.ID_AC "+
            "JOIN {session_schema}.ALL_REG REG ON CAST(REG.O AS VARCHAR)=A.ST AND REG.ID_DIC=47 "+
            "JOIN (SELECT ID_OH,COALESCE(ROUND(SUM(NETO),2),0) AS SUMNET FROM "+
            "{session_schema}.{itemtablename} WHERE IV=1 GROUP BY ID_OH) OI ON OI.ID_OH=A.ID "+
	    "LEFT JOIN (SELECT DH.ID_OH,DI.SUMNET,PM.F_D FROM {session_schema}.FUV_DH DH "+
            "JOIN (SELECT ID_DH,COALESCE(ROUND(SUM(NET),2),0) AS SUMNET FROM {session_schema}.FUV_DI "+
            "WHERE IV=1 GROUP BY ID_DH) DI ON DI.ID_DH=DH.ID "+
	    "JOIN {session_schema}.FUV_PH PH ON DH.ID_PH=PH.ID AND PH.IV=1 "+
	    "LEFT JOIN {session_schema}.FUV_PM PM ON PH.ID_PM=PM.ID AND PM.IV=1 "+
	    "WHERE DH.IV=1) FUV ON FUV.ID_OH=A.ID "+
            "WHERE A.IV=1 AND A.ST IN ('0','1') ORDER BY FUV.F_D,B.N","number",
            new String[0]);
    }
}
