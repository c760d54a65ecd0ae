package teltavel;
import datastore.ofi_matterdata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import tools.fuvtools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ofiout_services {
	static prov_Logger sc;
	public QueryResponse get_connecteddocs_forstoredetail(Connection c, Hashtable ht){
		QueryResponse qr=new QueryResponse();
		String txt="";
		DefaultTableModel dtm=null;
		try{
			String id_mn=(String)ht.get("id_mn");
			fuvtools ft=new fuvtools();
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			if(id_mn.compareTo("1")!=0 && id_mn.compareTo("18")!=0){
				if(id_mn.compareTo("2")==0){
					dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT ' ' AS nonpublicnote_cdoc"
							+ ",CAST(ORD.NR_Y AS VARCHAR)||'/'||COALESCE(ORD.NR_C,'')||'/'"
							+ "||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END"
							+ "||' ('||to_char(ORD.DOR,'{dateformat}')||')'  AS ofigetconnect_frm_doctype0"
							+ ",CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"
							+ "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"
							+ "||' ('||to_char(F.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_doctype1"
							+ ",CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"
							+ "||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END"
							+ "||' ('||to_char(D.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_doctype2"
							+ ",CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"
							+ "||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END"
							+ "||' ('||to_char(S.MD,'{dateformat}')||')'  AS ofigetconnect_frm_doctype3"
							+ ", M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name"
							+ ",CAST(ROUND(O.NET,2) AS VARCHAR)||' '"
							+ "||COALESCE(Q.{lang},'') AS multielem_frm_netto FROM "
							+ "(SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_OC WHERE IV=1"
							+ " AND TY LIKE '___1%'"
							+ " AND ID_MI={id_item}) O"
							+ " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SSKF) F ON F.ID=O.ID_BH"
							+ " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SLKF) D ON D.ID=O.ID_DH "
							+ " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "
							+ " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"
							+ " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,DOR FROM {session_schema}.ORD_OHC) ORD ON ORD.ID=O.ID_OH "
							+ " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,MD FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"
							+ " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID" 
							+ " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME",ht));
					txt=ft.getDocFromDtm(c, (String)ht.get("lang"), dtm);
				}
				dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT ' ' AS multielem_frm_packch_purchase"
						+      ",CAST(ORD.NR_Y AS VARCHAR)||'/'||COALESCE(ORD.NR_C,'')||'/'"
						+      "||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END"
						+      "||' ('||to_char(ORD.DOR,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype0"
						+      ",CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"
						+      "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(F.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype1"
						+      ",CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"
						+      "||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(D.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype2"
						+      ",CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"
						+      "||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END"
						+      "||' ('||to_char(S.MD,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype3"
						+      ", M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name"
						+      ",CAST(ROUND(O.NET,2) AS VARCHAR)||' '"
						+      "||COALESCE(Q.{lang},'') AS multielem_frm_netto FROM "
						+      "(SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_C WHERE IV=1"
						+      " AND TY LIKE '___1%'"
						+      " AND ID_MI=(SELECT PR_SID FROM {session_schema}.STO_MI WHERE ID={id_item})) O"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SSBF) F ON F.ID=O.ID_BH"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SLBF) D ON D.ID=O.ID_DH "
						+      " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "
						+      " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,DOR FROM {session_schema}.ORD_OHS) ORD ON ORD.ID=O.ID_OH "
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,MD FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"
						+      " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"
						+      " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME",ht));
				txt=txt+"\n\n"+ft.getDocFromDtm(c, (String)ht.get("lang"), dtm);
			} else {
				dtm=SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT ' ' AS multielem_frm_packch_purchase"
						+      ",CAST(ORD.NR_Y AS VARCHAR)||'/'||COALESCE(ORD.NR_C,'')||'/'"
						+      "||CASE WHEN ORD.NR IS NULL THEN '' ELSE CAST(ORD.NR AS VARCHAR) END"
						+      "||' ('||to_char(ORD.DOR,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype0"
						+      ",CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'"
						+      "||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(F.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype1"
						+      ",CAST(D.EV AS VARCHAR)||'/'||CS.SC||'/'"
						+      "||CASE WHEN D.ID_SZ IS NULL THEN '' ELSE CAST(D.ID_SZ AS VARCHAR) END"
						+      "||' ('||to_char(D.D_T,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype2"
						+      ",CAST(S.NR_Y AS VARCHAR)||'/'||S.NR_C||'/'"
						+      "||CASE WHEN S.NR IS NULL THEN '' ELSE S.NR END"
						+      "||' ('||to_char(S.MD,'{dateformat}')||')'  AS ofigetconnect_frm_indoctype3"
						+      ", M.N||CASE WHEN M.CD IS NOT NULL THEN ' ( '||M.CD||' )' ELSE '' END AS stkmatter_frm_name"
						+      ",CAST(ROUND(O.NET,2) AS VARCHAR)||' '"
						+      "||COALESCE(Q.{lang},'') AS multielem_frm_netto FROM "
						+      "(SELECT ID_OH,ID_MH,ID_BH,ID_DH,NET,M_SID,MD,TY_I FROM {session_schema}.OFI_C WHERE IV=1"
						+      " AND TY LIKE '___1%'"
						+      " AND ID_MI={id_item}) O"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SSBF) F ON F.ID=O.ID_BH"
						+      " LEFT JOIN (SELECT ID,EV,CS_ID,ID_SZ,D_T FROM {session_schema}.UMA_SLBF) D ON D.ID=O.ID_DH "
						+      " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID=F.CS_ID "
						+      " LEFT JOIN {session_schema}.UMA_SZG CS ON CS.ID=D.CS_ID"
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,DOR FROM {session_schema}.ORD_OHS) ORD ON ORD.ID=O.ID_OH "
						+      " LEFT JOIN (SELECT ID,NR_Y,NR_C,NR,MD FROM {session_schema}.STO_MH) S ON S.ID=O.ID_MH"
						+      " JOIN {session_schema}.v_stk_matter_lst M ON M.SID=O.M_SID"
						+      " LEFT JOIN {session_schema}.ALL_REG Q ON Q.ID=M.ME",ht));
				txt=ft.getDocFromDtm(c, (String)ht.get("lang"), dtm);
			}
			qr.addElement("txt", txt);
	}catch(Exception e){
	  sc.log(" error ",e);
	  qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	  qr.setSuccess(false);
	  qr.setStatus("4");
	}
  return qr;		
	}
	
public static ofi_matterdata getMatterDataFromMattersid(Connection c, Hashtable ht,
        String matter_sid, String partner_sid) {
    String mattername = null;
    String matter_id = null;
    String matter_me_id = null;
    String matter_me = null;
    String matter_code = null;
    String partnermatter_id = null;
    String partnermatter = null;
    String partnermatter_csz = null;
    Hashtable info_ht = null;
    Hashtable m_ht = new Hashtable();
    ofi_matterdata matterdata = new ofi_matterdata();
    try {
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String) ht.get("session_sessionid"));
        storeSessionParam(ht, m_ht);
        m_ht.put("lang", ht.get("lang"));
        m_ht.put("partnersid", partner_sid);
        m_ht.put("sid", matter_sid);
        if (partnermatter_id == null) {
            if (info_ht != null)
                info_ht.clear();
            info_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS PARTNERMATTER_ID"
                    + ", NM AS PARTNERMATTER"
                    + ",PCSZ AS PARTNERMATTER_CSZ"
                    + " FROM {session_schema}.UMA_PMTR WHERE P_SID={partnersid} AND M_SID={sid}", m_ht));
            if (info_ht != null) {
                partnermatter_id = (String) info_ht.get("partnermatter_id");
                partnermatter = (String) info_ht.get("partnermatter");
                partnermatter_csz = String.valueOf(info_ht
                        .get("partnermatter_csz"));
            }
        }
        if (matter_sid != null && mattername == null) {
            if (info_ht != null)
                info_ht.clear();
            info_ht = SQLE
                    .executeQuery_row(dbl_sqltxt
                            .decoder("SELECT CAST(A.ID AS VARCHAR) AS ID"
                                            + ",A.N,A.CMT"
                                            + ",A.IC,A.CD,A.ME,A.ENV,A.VTSZ"
                                            + ", A.TAX"
                                            + ",to_char(A.MD,'{timeformat}') AS MD"
                                            + ",A.SID,CAST(A.ID AS VARCHAR) AS STRID,CAST(A.SID AS VARCHAR) AS STRSID,CAST(A.FID AS VARCHAR) AS fid," + 
                                            "CAST(ID_UM AS VARCHAR) AS lastmoduser_id"
                                            + " FROM {session_schema}.v_stk_matter_lst A WHERE A.SID ={sid}",
                                    m_ht));
            if (info_ht == null)
                throw new Exception("msg_matterdata_not_found");
            matter_sid = (String) info_ht.get("strsid");
            matter_id = (String) info_ht.get("strid");
            mattername = (String) info_ht.get("n");
            matter_me_id = String.valueOf(info_ht.get("me"));
            matter_code = (String) info_ht.get("cd");

            if (info_ht != null)
                info_ht.clear();
            if (matter_me_id != null && matter_me_id.compareTo("") != 0) {
                m_ht.put("me", matter_me_id);
                info_ht = SQLE
                        .executeQuery_row(dbl_sqltxt
                                .decoder("SELECT B.{lang} AS ME"
                                        + " FROM {session_schema}.ALL_REG B WHERE B.ID={me}",
                                        m_ht));
                if (info_ht == null)
                    throw new Exception("msg_matterdata_not_found");
                matter_me = (String) info_ht.get("me");
            } else {
                matter_me = null;
                matter_me_id = null;
            }
        } else if (matter_sid == null) {
            matter_id = null;
            mattername = null;
            matter_me = null;
            matter_me_id = null;
            matter_code = null;
        }
        matterdata.partnermatter_id = partnermatter_id;
        matterdata.partnermatter = partnermatter;
        matterdata.partnermatter_csz = partnermatter_csz;
        matterdata.matter_sid = matter_sid;
        matterdata.matter_id = matter_id;
        matterdata.mattername = mattername;
        matterdata.matter_code = matter_code;
        matterdata.mennyisegiegys = matter_me;
        matterdata.mennyisegiegys_id = matter_me_id;
    } catch (Exception e) {
        sc.log("getMatterDataFromMattersid error", e);
        matterdata = null;
    }
    return matterdata;
}

}
