package teltavel;
import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;

// Query methods that set a parameter in the supplied table and run a SQL listing
// through the shared get_table helper.
public class bl_list_services {

  public QueryResponse matterstock(Connection c,Hashtable ht){
    ht.put("kiszolgstoregroup_id","2");
     String sqltxt = "SELECT "+
     "CAST(A.ID_S AS VARCHAR) AS ID,"+
     "R.IC AS ICONNAME,"+
     "R.{lang} AS TITLE,"+
     "SUM(A.NET) AS multielem_frm_netto,"+
     "ROUND(A.PR,2) AS prc_delivery_price "+
     "FROM "+
     "(SELECT * FROM {session_schema}.STO_ST WHERE  IV=1 AND IPCK<>1 AND SID_M={matter_sid} AND ID_S IN "+
     "(SELECT ID_S FROM {session_schema}.STO_SGRI WHERE ID_SGR={kiszolgstoregroup_id})) A "+
     "JOIN "+
     "(SELECT S.ID,S.IC,B.{lang} FROM public.STO_S S  JOIN (SELECT ID, {lang} FROM {session_schema}.ALL_REG WHERE ID_DIC=17) B ON S.ID_REG=B.ID AND S.IV=1) R ON A.ID_S=R.ID "+                        
     "GROUP BY 1,3,2,5 "+
     "ORDER BY 3";
  return get_table(c,ht, sqltxt,"storemove_frm_store", null);
  };

  public QueryResponse partneroutstand(Connection c, Hashtable ht){
    ht.put("fizmod_id","5");
    String szkrd="ID_SZ<>0";
     String sqltxt = "SELECT "+
          "CAST(A.ID AS VARCHAR) AS ID,"+
          "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
          "to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
          "A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,"+
          "A.CB AS umasskf_frm_sskf_pz_id,"+
          "A.FIZMOD AS umasskf_frm_sskf_vp_f_id,"+
          "A.S_BR AS umasskf_frm_sskf_s_br,"+
          "A.KIEO AS umasskf_frm_sskf_kieo,"+
          "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,"+
          "A.HV AS umasskf_frm_sskf_hv "+
          "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM "+
                 "(SELECT * FROM {session_schema}.UMA_SSKF WHERE "+szkrd+" AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA "+
                  "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
          " ORDER BY A.D_F";
  return get_table(c,ht, sqltxt,"umasskf_frm_belsosorszam", null);
  };

  public QueryResponse partnerdebt(Connection c, Hashtable ht){
    ht.put("fizmod_id","5");
    String szkrd="ID_SZ<>0";
     String sqltxt = "SELECT "+
          "CAST(A.ID AS VARCHAR) AS ID,"+
          "CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
          "to_char(A.D_F,'{dateformat}') AS umasskf_frm_sskf_d_f,"+
          "A.S_BR-A.KIEO AS umasskf_frm_fizosszeg,"+
          "A.CB AS umasskf_frm_sskf_pz_id,"+
          "A.FIZMOD AS umasskf_frm_sskf_vp_f_id,"+
          "A.S_BR AS umasskf_frm_sskf_s_br,"+
          "A.KIEO AS umasskf_frm_sskf_kieo,"+
          "CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umasskf_frm_sskf_kied,"+
          "A.HV AS umasskf_frm_sskf_hv "+
          "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD FROM "+
                  "(SELECT * FROM {session_schema}.UMA_SSKF WHERE "+szkrd+" AND ((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR)) AND VP_SID={partner_sid}) AA "+
                  "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID "+
                  "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+                 
          " ORDER BY A.D_F";
  return get_table(c,ht, sqltxt,"umasskf_frm_belsosorszam", null);
  };


}
