package dblayer;

// SQL statement text constants for the UMA offer, offer item and related tables.
public class dbl_sqltxt {
    
    //////////////////////////////////////////
                    //<editor-fold defaultstate="Collapsed" desc="UMA OFFR CRUD STRINGS">
                    public static final String UMA_SEARCH_OFFR_GROUP = "SELECT " +
  "ID,"
  + "EV,"
  + "CS_ID,"
  + "ID_SZ,"
  + "NMS,"
  + "ST,"
  + "P_SID,"
  + "P_TID,"
  + "to_char(DLD,'{dateformat}') AS DLD,"
  + "to_char(ED,'{timeformat}') AS ED,"
  + "ID_UE, "
  + "to_char(MD,'{timeformat}') AS MD,"
  + "ID_UM,"
  + "S_ERT,"
  + "CMT, "
  + "ID_MAN,"
  + "ID_KIV,"
  + "S_PER,"
  + "ID_STORE,"
  + "P_A_ID,"
  + "P_SZ_ID,"
  + "P_T_ID,"
  + "ID_RD,"
  + "ID_SD,"
  + "ID_AD,"
  + "ID_RFD,"
  + "ID_WD,"
  + "ID_FD,"
  + "ID_PD, "
  + "to_char(RD,'{timeformat}') AS RD , "
  + "to_char(SD,'{timeformat}') AS SD ,"
  + "to_char(AD,'{timeformat}') AS AD , "
  + "to_char(RFD,'{timeformat}') AS RFD , "
  + "to_char(WD,'{timeformat}') AS WD , "
  + "to_char(FD,'{timeformat}') AS FD , "
  + "to_char(PD,'{timeformat}') AS PD, "
  + "ID_KIV_TID, P_ST, P_KTSG, to_char(P_DLD,'{dateformat}') AS P_DLD, VER, ID_SSKF, STO_ACT "  
  + "FROM {session_schema}.UMA_OFFR "
  + "WHERE EV = {umaoffr_frm_offr_ev} AND CS_ID = {umaoffr_frm_offr_cs_id} AND ID_SZ = {umaoffr_frm_offr_id_sz}";

public static final String UMA_NEW_OFFR = "INSERT INTO {session_schema}.UMA_OFFR ("
  + "ID,EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE"
  + ",MD,ID_UM,S_ERT,CMT "
  + ",ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID"
  + ",RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD"
  + ", ID_KIV_TID, P_ST, P_KTSG, P_DLD, VER, ID_SSKF, STO_ACT "  
  + ") "
  + "VALUES (GEN_ID({session_schema}.S_UMA_OFFR),"
  + "{umaoffr_frm_offr_ev},{umaoffr_frm_offr_cs_id},null,'{umaoffr_frm_offr_nms}',{umaoffr_frm_offr_st},{umaoffr_frm_offr_p_sid},{umaoffr_frm_offr_p_tid},to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),"
  + "to_timestamp('{newmoddate}','{timeformat}'),"
  + "{umaoffr_frm_offr_id_ue},"
  + "to_timestamp('{newmoddate}','{timeformat}'),"
  + "{umaoffr_frm_offr_id_um},"
  + "{umaoffr_frm_offr_s_ert},'{umaoffr_frm_offr_cmt}'"
  + ",{umaoffr_frm_offr_id_man}"
  + ",{umaoffr_frm_offr_id_kiv}"
  + ",{umaoffr_frm_offr_s_per}"
  + ",{umaoffr_frm_offr_id_store}"
  + ",{umaoffr_frm_offr_p_a_id}"
  + ",{umaoffr_frm_offr_p_sz_id}"
  + ",{umaoffr_frm_offr_p_t_id}"
  + ",to_timestamp('{umaoffr_frm_offr_rd}','{timeformat}'),{umaoffr_frm_offr_id_rd}"
  + ",to_timestamp('{umaoffr_frm_offr_sd}','{timeformat}'),{umaoffr_frm_offr_id_sd}"
  + ",to_timestamp('{umaoffr_frm_offr_ad}','{timeformat}'),{umaoffr_frm_offr_id_ad}"
  + ",to_timestamp('{umaoffr_frm_offr_rfd}','{timeformat}'),{umaoffr_frm_offr_id_rfd}"
  + ",to_timestamp('{umaoffr_frm_offr_wd}','{timeformat}'),{umaoffr_frm_offr_id_wd}"
  + ",to_timestamp('{umaoffr_frm_offr_fd}','{timeformat}'),{umaoffr_frm_offr_id_fd}"
  + ",to_timestamp('{umaoffr_frm_offr_pd}','{timeformat}'),{umaoffr_frm_offr_id_pd}"
  + ",{umaoffr_frm_offr_id_kiv_tid},{umaoffr_frm_offr_p_st},{umaoffr_frm_offr_p_ktsg},to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), {umaoffr_frm_offr_ver}, {umaoffr_frm_offr_id_sskf}, {umaoffr_frm_offr_sto_act} "  
  + ")" ;

public static final String UMA_MOD_OFFR = "UPDATE {session_schema}.UMA_OFFR SET "
  + "ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid}"
  + ",P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}')"
  + ",ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}"
  + ", MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}"
  + ", S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}' "
  + " ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store}"
  + ",P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id}"
  + ",RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad}"
  + ",RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd}"
  + ",PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd}"
  + ",ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} "
  + ",P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} "
  + "WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') " ;


public static final String UMA_OFFR_UC_NMS = "SELECT 1 "
  + "FROM {session_schema}.UMA_OFFR "
  + "WHERE NMS = '{umaoffr_frm_offr_nms}'" ;

public static final String UMA_DROP_OFFR = "DELETE FROM {session_schema}.UMA_OFFR "
  + "WHERE MD=to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') AND ID = {umaoffr_frm_offr_id} "
  +"AND ID NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_OFFT A WHERE A.ID_SZ = {umaoffr_frm_offr_id})"
;

public static final String UMA_OFFR_GEN_ID = "UPDATE {session_schema}.UMA_OFFR "
  + "SET ID_SZ = {umaoffr_frm_offr_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') "
  + ",ID_UM = {session_userid} "
  + "WHERE ID = {umaoffr_frm_offr_id} AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')" ;

public static final String UMA_LOAD_OFFR_TETEL_FULL_SUM = "SELECT ROUND(SUM(S_ERT)) AS S_ERT FROM {session_schema}.UMA_OFFT WHERE ID_SZ = {umaoffr_frm_offr_id}" ;

//</editor-fold>
                    
public static final String UMA_LOAD_OFFT_CLOSED = "SELECT "
 +"O.NET AS RA_ME"
 +", M.N AS CNAME"
 +", M.ID AS AT_TID"
 +", R1." + "{lang}" + " AS ME_LKP"
 +", T.ID AS ID"
 +", ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, "
      +"S_ERT, PC, KERT, T.CMT "
      + ", B.N AS KP_SID_NM_LKP"
+" FROM {session_schema}.UMA_OFFT T"

+" LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"
+" LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
+" LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.ID = T.P_TID"
+" LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"

+" WHERE T.ID_SZ = {umaoffr_frm_offr_id} " ;

public static final String UMA_LOAD_OFFT_OPEN = "SELECT "
 +"O.NET AS RA_ME"
 +", M.N AS CNAME"
 +", M.ID AS AT_TID"
 +", R1." + "{lang}" + " AS ME_LKP"
 +", T.ID AS ID"
 +", ID_SZ,AT_SID,AT_TID,P_SID,P_TID,T.ME AS ME,ERT,SZ_ERT,RA_ERT,SZ_ID,RA_ID,T.MD AS MD, T.ID_UM AS ID_UM, "
      +"S_ERT, PC, KERT, T.CMT"
      + ", B.N AS KP_SID_NM_LKP"
+" FROM {session_schema}.UMA_OFFT T"

+" LEFT JOIN {session_schema}.v_stk_matter_lst M ON T.AT_SID = M.SID"
+" LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
   + " LEFT JOIN {session_schema}.v_stk_partner_lst B ON B.SID = T.P_SID AND B.IV = 1"  
+" LEFT JOIN {session_schema}.V_OCST O ON O.UMAOFFR_ID = {umaoffr_frm_offr_id} AND O.MATTER_SID = AT_SID"

+" WHERE T.ID_SZ = {umaoffr_frm_offr_id} " ;

                    public static final String UMA_NEW_OFFT = "INSERT INTO {session_schema}.UMA_OFFT (ID,ID_SZ,AT_SID,AT_TID,P_SID,P_TID,ME,ERT,SZ_ERT,RA_ERT,MD,ID_UM,SZ_ID,RA_ID, S_ERT, PC, KERT, CMT) "
  + "VALUES (GEN_ID({session_schema}.S_UMA_OFFT),"
  + "{umaofft_frm_offt_id_sz},{umaofft_frm_offt_at_sid},{umaofft_frm_offt_at_tid},{umaofft_frm_offt_p_sid},{umaofft_frm_offt_p_tid},{umaofft_frm_offt_me},{umaofft_frm_offt_ert}, {umaofft_frm_offt_sz_ert}, {umaofft_frm_offt_ra_ert}"
  + ",  to_timestamp('{newmoddate}','{timeformat}'), {session_userid}, {umaofft_frm_offt_sz_id}, {umaofft_frm_offt_ra_id}, {umaofft_frm_offt_s_ert}, {umaofft_frm_offt_pc}, {umaofft_frm_offt_kert} , '{umaofft_frm_offt_cmt}' "
  + ")" ;

                    public static final String UMA_MOD_OFFT = "UPDATE {session_schema}.UMA_OFFT SET "
  + "ID = {umaofft_frm_offt_id},"
  + "ID_SZ = {umaofft_frm_offt_id_sz},AT_SID = {umaofft_frm_offt_at_sid},AT_TID = {umaofft_frm_offt_at_tid},P_SID = {umaofft_frm_offt_p_sid},P_TID = {umaofft_frm_offt_p_tid},ME = {umaofft_frm_offt_me}"
  + ",ERT = {umaofft_frm_offt_ert}, SZ_ERT = {umaofft_frm_offt_sz_ert}, RA_ERT = {umaofft_frm_offt_ra_ert}, MD = to_timestamp('{newmoddate}','{timeformat}')"
  + ",SZ_ID = {umaofft_frm_offt_sz_id},RA_ID = {umaofft_frm_offt_ra_id}, S_ERT = {umaofft_frm_offt_s_ert} , ID_UM = {session_userid} "
  + ", PC = {umaofft_frm_offt_pc}, KERT = {umaofft_frm_offt_kert}, CMT = '{umaofft_frm_offt_cmt}' "
  + "WHERE ID = {umaofft_frm_offt_id}  AND MD = to_timestamp('{umaofft_frm_offt_md}','{timeformat}')" ;

public static final String UMA_OFFT_UC_AT_SID = "SELECT 1 "
  + "FROM {session_schema}.UMA_OFFT "
  + "WHERE ID_SZ = {umaofft_frm_offt_id_sz} AND AT_SID = {umaofft_frm_offt_at_sid}" ;
                    
                    public static final String UMA_DROP_OFFT = "DELETE FROM {session_schema}.UMA_OFFT "
  + "WHERE MD=to_timestamp('{umaofft_frm_offt_md}','{timeformat}') AND ID = {umaofft_frm_offt_id}" ;

                    public static final String UMA_DROP_OFFT_ALL = "DELETE FROM {session_schema}.UMA_OFFT "
  + "WHERE ID_SZ = {umaoffr_frm_offr_id} AND ID_SZ IN "
  +  "(SELECT A.ID FROM {session_schema}.UMA_OFFR A WHERE A.ID = {umaoffr_frm_offr_id} AND A.MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}'))"  ;


public static final String UMA_SEARCH_SSBF_SSBT = "SELECT "
+ "F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K"
+ ", M.N AS CNAME"
+ ", M.ID AS AT_TID"
+ ", P.M_SID AS AT_SID"
+ ", R1."+"{lang}"+" AS ME_LKP"
+ ", R2."+"{lang}"+" AS VTSZ_LKP"
+ ", SUBSTR(R3."+"{lang}"+",1,LENGTH(R3."+"{lang}"+")-1) AS TAX_LKP "
+ ", R4."+"{lang}"+" AS ENV_LKP"
+ ", T.ID AS ID"
+ ", T.ID_SZ AS ID_SZ "
+ ",P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR"
+ ",T.HNT AS HNT"
+ ",to_char(T.MD,'{timeformat}') AS MD"
+ ",T.ID_U,AK "
+"FROM {session_schema}.UMA_SSBT T "
+"LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ "
+"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 "
+"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "
+"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
+"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
+"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
+"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
+"LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 "
+"WHERE "
;

public static final String UMA_LOAD_SSBF_SSBT = "SELECT "
+ "F.ID AS FID, F.KP_SID AS KP_SID, F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP, to_char(F.D_K,'{dateformat}') AS D_K"
+ ", M.N AS CNAME"
+ ", M.ID AS AT_TID"
+ ", P.M_SID AS AT_SID"
+ ", R1."+"{lang}"+" AS ME_LKP"
+ ", R2."+"{lang}"+" AS VTSZ_LKP"
+ ", SUBSTR(R3."+"{lang}"+",1,LENGTH(R3."+"{lang}"+")-1) AS TAX_LKP "
+ ", R4."+"{lang}"+" AS ENV_LKP"
+ ", T.ID AS ID"
+ ", T.ID_SZ AS ID_SZ "
+ ",P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR"
+ ",T.HNT AS HNT"
+ ",to_char(T.MD,'{timeformat}') AS MD"
+ ",T.ID_U,AK "
+"FROM {session_schema}.UMA_SSBT T "
+"LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ "
+"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0 "
+"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1 "
+"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
+"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "
+"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID "
+"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "
+"LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1 "
+"WHERE "
+ "  T.ID = {umassbt_frm_ssbt_id}"
;

                   public static final String UMA_NEW_VERSION_OFFR = "INSERT INTO {session_schema}.UMA_OFFR "
                 
                +"SELECT "
                 + " {umaoffr_frm_offr_new_id},EV,CS_ID,ID_SZ,NMS,ST,P_SID,P_TID,DLD,ED,ID_UE"
                   + ",MD,ID_UM,S_ERT, CMT"
                + ", ID_MAN,ID_KIV,S_PER,ID_STORE,P_A_ID,P_SZ_ID,P_T_ID"
                + ",RD,ID_RD,SD,ID_SD,AD,ID_AD,RFD,ID_RFD,WD,ID_WD,FD,ID_FD,PD,ID_PD"
                + ", ID_KIV_TID, P_ST, P_DLD, P_KTSG,  VER, ID_SSKF, 0 " 
                + "FROM {session_schema}.UMA_OFFR "
                + "WHERE ID = {umaoffr_frm_offr_id}" 
                  
            ;

                  public static final String UMA_CLONE_OFFR = "INSERT INTO {session_schema}.UMA_OFFR "
                 
                +"SELECT "
                 + " {umaoffr_frm_offr_new_id},EV,CS_ID,null,'{umaoffr_frm_offr_nms}',10,P_SID,P_TID,DLD,to_timestamp('{newmoddate}','{timeformat}'),{session_userid},to_timestamp('{newmoddate}','{timeformat}'),{session_userid},S_ERT, CMT"
                + ", 0, 0, 0, 0,0,0,0"
                + ", null,0,null,0,null,0,null,0,null,0,null,0,null,0,0,0,null,0,1,0,1 "
                 + "FROM {session_schema}.UMA_OFFR "
                + "WHERE ID = {umaoffr_frm_offr_id}" 
                  
            ;

                  public static final String UMA_CLONE_OFFT = "INSERT INTO {session_schema}.UMA_OFFT " 
                            +"SELECT "
                            + " NEXTVAL('{session_schema}.S_UMA_OFFT'),{umaoffr_frm_offr_new_id},AT_SID,AT_TID,P_SID,P_TID,ME,ERT"
                                + ",to_timestamp('{newmoddate}','{timeformat}'),{session_userid},SZ_ERT,RA_ERT,SZ_ID,RA_ID,S_ERT, PC, KERT, CMT " 
                                + " FROM {session_schema}.UMA_OFFT "
                                + "WHERE ID_SZ = {umaoffr_frm_offr_id} "    
                            ;

                     public static final String UMA_CHANGE_STATE_OFFT = "UPDATE {session_schema}.UMA_OFFR SET ST = {umaoffr_frm_offr_st}"
                                                                    + ", MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um}"   
                                                                    + " WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')" ;

public static final String UMA_CHANGE_STATE_OFFT_PRO = "UPDATE {session_schema}.UMA_OFFR SET P_ST = {umaoffr_frm_offr_p_st}"
                                                                    + ", MD = to_timestamp('{newmoddate}','{timeformat}'), {datefield} = to_timestamp('{newactdate}','{timeformat}'), {datefielduser} = {session_userid} ,ID_UM = {umaoffr_frm_offr_id_um}"   
                                                                    + " WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}')" ;
    
}
