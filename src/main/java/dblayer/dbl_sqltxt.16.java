package dblayer;

// SQL text templates for store matter groups, store users, store connections and store movement heads.
public class dbl_sqltxt
{
  public static final String  STO_STOREMATTERGR_LIST        = "SELECT CAST(C.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,C.STYPE AS STOSTORE_FRM_STYPE,CMT AS stkpartner_frm_note_hdr, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "+"FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B,"+"(SELECT D.ID,D.ID_MGR AS ID_MGR,E.{lang} AS STYPE FROM {session_schema}.STO_SM D JOIN {session_schema}.ALL_REG E ON D.ID_TY = E.ID WHERE  D.IV=1 AND D.ID_S={storeid}) C "+"WHERE A.ID_REG=B.ID AND A.IV=1 "+"AND A.ID=C.ID_MGR AND A.IP<>2 "+"ORDER BY 2,3";
  public static final String  STO_STOREOTHERMATTERGR_LIST   = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,CMT AS stkpartner_frm_note_hdr,A.ICON AS ICONNAME,to_char(A.MD,'{timeformat}') AS TAG0 "+"FROM {session_schema}.STK_MGR A JOIN {session_schema}.ALL_REG B ON A.ID_REG = B.ID WHERE A.IV=1 AND A.IP<>2 AND A.ID NOT IN "+"(SELECT ID_MGR FROM {session_schema}.STO_SM WHERE IV=1 AND ID_S={storeid} AND ID_TY={conn1}) "+"ORDER BY 2";
  
  public static final String  STO_STOREUSER_LIST            = "SELECT CAST(C.ID AS VARCHAR) AS ID,A.N AS TITLE,H.NI AS ICONNAME,C.MNSTR AS stostore_frm_mn_hdr,A.FN AS lawuser_frm_personname, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "+"FROM {session_schema}.LAW_U A,{session_schema}.ALL_IC H,"+ "(SELECT D.ID,D.ID_SU AS ID_SU,F.MNSTR AS MNSTR FROM {session_schema}.STO_SPER D JOIN "+
                                                          "(SELECT G.ID AS ID_MN,E.{lang} AS MNSTR FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F "+"ON D.ID_MN = F.ID_MN WHERE D.IV=1 AND D.ID_S={storeid}) C "+
                                                          "WHERE A.ID=C.ID_SU AND A.IFORB=H.CV AND A.IV=1 AND A.IFORB<>2 "+"ORDER BY 2,4";
  
  public static final String  STO_STOREOTHERUSER_LIST       = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,H.NI AS ICONNAME,A.FN AS lawuser_frm_personname, CAST(A.ID AS VARCHAR) AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1 "+"FROM {session_schema}.LAW_U A,{session_schema}.ALL_IC H "+"WHERE A.IFORB=H.CV AND A.IV=1 AND A.IFORB<>2 "+
                                                          "AND A.ID NOT IN (SELECT ID_SU FROM {session_schema}.STO_SPER WHERE ID_MN = {conn1} AND IV=1 AND ID_S={storeid}) "+"ORDER BY 2,3";
  
  public static final String  STO_STORECONNECT_LIST         = "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.IC AS ICONNAME, "+"A.N AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STK_P A, (SELECT D.ID, D.ID_CO AS ID_CO,F.MNSTR AS MNSTR FROM {session_schema}.STO_LIM D JOIN (SELECT G.ID AS ID_MN,E.{lang} AS MNSTR "+
                                                          "FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F ON D.ID_MN = F.ID_MN "+
                                                          "WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 0) B, "+
                                                          "(SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectpartner') C "+"WHERE A.SID = B.ID_CO AND  A.IV=1)UNION "+
                                                          "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.IC AS ICONNAME, "+
                                                          "E.{lang} AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STO_S A, (SELECT D.ID, D.ID_CO AS ID_CO,F.MNSTR AS MNSTR "+"FROM {session_schema}.STO_LIM D JOIN (SELECT G.ID AS ID_MN,E.{lang} AS MNSTR FROM "+"{session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F "+
                                                          "ON D.ID_MN = F.ID_MN WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 1) B, (SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectstore') C, "+
                                                          "{session_schema}.ALL_REG E WHERE A.ID = B.ID_CO AND A.ID_REG = E.ID AND A.IV=1) UNION "+
                                                          "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.ICON AS ICONNAME, "+
                                                          "E.{lang} AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STK_PGR A, (SELECT D.ID, D.ID_CO AS ID_CO,F.MNSTR AS MNSTR FROM {session_schema}.STO_LIM D JOIN "+
                                                          "(SELECT G.ID AS ID_MN,E.{lang} AS MNSTR FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F "+"ON D.ID_MN = F.ID_MN WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 2) B, "+
                                                          "(SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectpartnergroup') C, "+
                                                          "{session_schema}.ALL_REG E WHERE A.ID = B.ID_CO AND A.ID_REG = E.ID AND A.IV=1) UNION "+
                                                          "(SELECT CAST(B.ID AS VARCHAR) AS ID,B.MNSTR AS stostore_frm_mn_hdr, A.IC AS ICONNAME, "+
                                                          "E.{lang} AS TITLE, C.TYPESTR AS stostore_frm_type_hdr,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STO_SGR A, (SELECT D.ID,D.ID_CO AS ID_CO,F.MNSTR AS MNSTR "+
                                                          "FROM {session_schema}.STO_LIM D JOIN (SELECT G.ID AS ID_MN,E.{lang} AS MNSTR "+
                                                          "FROM {session_schema}.STO_MN G JOIN {session_schema}.ALL_REG E ON G.ID_REG = E.ID WHERE G.IV = 1) F ON D.ID_MN = F.ID_MN "+
                                                          "WHERE D.IV=1 AND D.ID_S={storeid} AND D.TY_C = 3) B, "+
                                                          "(SELECT ID,{lang} AS TYPESTR FROM {session_schema}.ALL_REG WHERE IDC='storeconnectstoregroup') C, {session_schema}.ALL_REG E "+
                                                          "WHERE A.ID = B.ID_CO AND A.ID_REG = E.ID AND A.IV=1) "+"ORDER BY 2,5";
  
  public static final String   STO_DROP_STOREMATTERG        = "UPDATE {session_schema}.STO_SM SET ID_UD = {session_userid}," +
                                                          "XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} "+
                                                          "AND ID = {entityid}";
  
  public static final String   STO_NEW_STOREMATTERG         = "INSERT INTO {session_schema}.STO_SM (ID,ID_S,ID_MGR,ID_U,ID_UM,ID_UD," +
                                                          "ED,MD,XD,IV,TY,ID_TY) VALUES (GEN_ID("+"{session_schema}.S_STO_SM),{storeid},{entityid},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sorrend},{conn1})";
  
  public static final String   STO_DROP_STOREUSER           = "UPDATE {session_schema}.STO_SPER SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} AND ID = {entityid}";
  public static final String   STO_DROP_STOREUSER_FORNEWUSER           = "UPDATE {session_schema}.STO_SPER SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} AND ID_SU = {entityid}";

  public static final String   STO_DROP_STOREUSER_PROJSTORE           = "UPDATE {session_schema}.STO_SPER SET ID_UD = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid}";

  public static final String   STO_NEW_STOREUSER            = "INSERT INTO {session_schema}.STO_SPER (ID,ID_S,ID_SU,ID_MN,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY)"+" VALUES (GEN_ID("+"{session_schema}.S_STO_SPER),{storeid},{entityid},{conn1},{session_userid},{session_userid},"+"NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sorrend})";
  public static final String   STO_NEW_STOREUSER_NEW_STORE = "INSERT INTO {session_schema}.STO_SPER (ID,ID_S,ID_SU,ID_MN,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY)"+" SELECT nextval('{session_schema}.S_STO_SPER'),{storeid},{userid},"+"ID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,1 FROM {session_schema}.STO_MN WHERE TY_C>{minnormal}-1 AND TY_C<{maxnormal}+1";
  
  public static final String   STK_GETSTOREMN_LIST          = "SELECT CAST(B.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS TAG0 "+"FROM {session_schema}.ALL_REG A JOIN {session_schema}.STO_MN B "+"ON A.ID = B.ID_REG WHERE B.IV=1 AND (B.TY_C=1 OR "+"B.TY_C=0 OR B.TY_C=2) ORDER BY 2,3";
  public static final String   STK_GETPROJSTOREMN_LIST          = "SELECT CAST(B.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS TAG0 "+"FROM {session_schema}.ALL_REG A JOIN {session_schema}.STO_MN B "+"ON A.ID = B.ID_REG WHERE B.IV=1 AND ("+"B.TY_C=2 OR B.TY_C=3) ORDER BY 2,3";

  public static final String  STO_OTHERCONNECT_PARTNER_LIST = "SELECT CAST(A.SID AS VARCHAR) AS ID, A.N AS TITLE," +"A.IC AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STK_P A WHERE A.IV=1 AND "+"A.SID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 0 AND ID_MN = {conn1}) "+"ORDER BY 2";
  public static final String  STO_OTHERCONNECT_PARTNERGR_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID, E.{lang} AS TITLE, A.ICON AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STK_PGR A JOIN {session_schema}.ALL_REG E ON A.ID_REG = E.ID WHERE A.IV=1 AND "+"A.ID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 2 AND ID_MN = {conn1}) "+"ORDER BY 2";
  public static final String  STO_OTHERCONNECT_STORE_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID, A.IC AS ICONNAME, E.{lang} AS TITLE,A.CMT AS stkpartner_frm_note_hdr "+
                                                          "FROM {session_schema}.STO_S A JOIN {session_schema}.ALL_REG E ON A.ID_REG = E.ID WHERE A.IV = 1 AND "+"A.ID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 1 AND ID_MN = {conn1})  "+"ORDER BY 2";
  public static final String  STO_OTHERCONNECT_STOREGR_LIST = "SELECT CAST(A.ID AS VARCHAR) AS ID, E.{lang} AS TITLE, A.IC AS ICONNAME,A.CMT AS stkpartner_frm_note_hdr "+"FROM {session_schema}.STO_SGR A JOIN {session_schema}.ALL_REG E ON A.ID_REG = E.ID "+"WHERE A.IV=1 AND "+"A.ID NOT IN "+
                                                          "(SELECT ID_CO FROM {session_schema}.STO_LIM "+"WHERE IV = 1 AND ID_S={storeid} AND "+"TY_C = 3 AND ID_MN = {conn1}) "+"ORDER BY 2";
  
  public static final String  STO_DROP_STORECONNECT           = "UPDATE {session_schema}.STO_LIM SET ID_UD = {session_userid}," +"XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID_S={storeid} AND ID = {entityid}";
  public static final String  STO_NEW_STORECONNECT            = "INSERT INTO {session_schema}.STO_LIM (ID,ID_S,ID_CO,ID_MN,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,TY_C)"+
                                                          " VALUES (GEN_ID("+"{session_schema}.S_STO_LIM),{storeid},{entityid},{conn1},{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{sorrend2})";
  public static final String STO_NEW_STORECONNECT_NEW_STORE = "INSERT INTO {session_schema}.STO_LIM (ID,ID_S,ID_CO,ID_MN,ID_U,ID_UM,"+"ID_UD,ED,MD,XD,IV,TY_C)  SELECT nextval('{session_schema}.S_STO_LIM'),{storeid},"+"{entityid},ID,{session_userid},{session_userid},NULL,"+"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{typeconn} "+
                                                          "FROM {session_schema}.STO_MN WHERE IV=1 AND TY_C={mntypeconn} ";
  
  public static final String   STO_GETSTOREMOVE_HEAD        = "SELECT MH.ID,MH.multihead_frm_nr_year,MH.multihead_frm_char,MH.multihead_frm_number,MH.multihead_frm_numberdef,"+ "MH.storemove_frm_comp_id,MH.storemove_frm_comp_sid, MH.storemove_frm_comp,MH.storemove_frm_store,"+ "MH.storemove_frm_store_id,MH.multihead_frm_status_id,MH.multihead_frm_date,MH.multihead_frm_type_id,"+ "MH.storemove_frm_user_id,MH.storemove_frm_note,MH.korrhead_id,MH.storemove_frm_ismovein,"+ "MH.storemove_frm_comptype,MH.storemove_frm_userway_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_id,CAST(MH.SID_AD AS VARCHAR) AS storemove_frm_comp_address_sid,"+
                                                          "((((CASE WHEN ad.n='' THEN '' ELSE ad.n || ' ' END ||CASE WHEN ad.z= '' THEN '' ELSE ad.z || ' ' END) || ad.v) || ' ') || ad.u) || ' ' AS storemove_frm_comp_address "+
                                                          "FROM ((SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,"+
                                                          "A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, "+
                                                          "CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id, CAST(A.SID_CO AS VARCHAR) AS storemove_frm_comp_sid,"+
                                                          "B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                                                          "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                                                          "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                                                          "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                                                          "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+"FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,"+
                                                          "NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD  FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) "+
                                                          "A,(SELECT ID AS ID,SID AS SID,N FROM {session_schema}.STK_P) B, "+
                                                          "(SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+
                                                          "WHERE A.ID_CO = B.ID AND A.SID_CO = B.SID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+"AND A.TY_C=0) UNION "+
                                                          "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,"+
                                                          "A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, "+
                                                          "CAST(A.ID_CO AS VARCHAR) AS storemove_frm_comp_id,CAST(B.SID AS VARCHAR) AS storemove_frm_comp_sid,"+
                                                          "B.N AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                                                          "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                                                          "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                                                          "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                                                          "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD  "+
                                                          "FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD "+"FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}) A,(SELECT E.ID AS ID,E.ID AS SID,E.{lang} AS N FROM {session_schema}.v_store E) B, "+
                                                          "(SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C WHERE A.ID_CO = B.ID AND A.ID_S=C.ID AND A.IV=1 AND A.ID={id} "+"AND A.TY_C=1) UNION "+
                                                          "(SELECT CAST(A.ID AS VARCHAR) AS ID,CAST(A.NR_Y AS VARCHAR) AS multihead_frm_nr_year,"+
                                                          "A.NR_C AS multihead_frm_char,A.NR AS multihead_frm_number,A.NR_D AS multihead_frm_numberdef, "+
                                                          "CAST('' AS VARCHAR) AS storemove_frm_comp_id,CAST('' AS VARCHAR) AS storemove_frm_comp_sid,"+
                                                          "CAST('' AS VARCHAR) AS storemove_frm_comp,C.N AS storemove_frm_store,CAST(C.ID AS VARCHAR) AS storemove_frm_store_id,"+
                                                          "CAST(A.IR AS VARCHAR) AS multihead_frm_status_id,to_char(A.MD,'{timeformat}') AS multihead_frm_date,"+
                                                          "CAST(A.ID_MN AS VARCHAR) AS multihead_frm_type_id , CAST(A.ID_UM AS VARCHAR) AS storemove_frm_user_id,"+
                                                          "A.CMT AS storemove_frm_note,CAST(A.ID_K AS VARCHAR) AS korrhead_id,CAST(IIN AS VARCHAR) AS storemove_frm_ismovein,"+
                                                          "CAST(TY_C AS VARCHAR) AS storemove_frm_comptype,CAST(A.ID_UW AS VARCHAR) AS storemove_frm_userway_id,SID_AD "+"FROM (SELECT ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,"+
                                                          "NR_Y,NR_C,NR,NR_D,IR,CMT,ID_UM,MD,IV,ID_K,IIN,ID_UW,SID_AD FROM {session_schema}.STO_MH "+"WHERE IV=1 AND ID={id}) A JOIN "+
                                                          "(SELECT E.ID,E.{lang} AS N FROM {session_schema}.v_store E) C "+"ON A.ID_S=C.ID WHERE A.IV=1 AND A.ID={id} "+
                                                          "AND A.TY_C=3)) MH LEFT JOIN {session_schema}.STK_P_AD AD ON AD.SID_AD=MH.SID_AD AND AD.IV=1";
  public static final String   STO_GETSTOREMOVE_HEAD2       = "SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,"+ "CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co "+
                                                          "FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}";
}
