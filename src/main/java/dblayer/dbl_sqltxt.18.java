package dblayer;

/**
 * SQL statement templates for storage occupation, pack handling and store
 * move-out operations.
 */
public class dbl_sqltxt
{  
        //////////RAKTÁR FOGLALÁS SQL-OK
        public static final String STO_NEW_OCCUP_NOPACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid},T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUP_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid},T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUPPACK_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
        " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occuppacknet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}";
        public static final String STO_DROP_OCCUP_MO="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE SID_M={matter_sid} AND ID_PRJ={umaoffr_id}";
        public static final String STO_DROP_OCCUP_O="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE ID_PRJ={umaoffr_id}";
        public static final String STO_DROP_OCCUP_R="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE SID_M={matter_sid} AND ID_PRJ={umaoffr_id} AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' "+
           "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality})";
        public static final String STO_GETOCCUPDATA="SELECT CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr "+
        "FROM (SELECT NET,PR*NET AS VAL FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid}) A";
        public static final String STO_DROP_OCCUP_OI="UPDATE {session_schema}.STO_ST SET ID_PRJ=NULL, OCMT=NULL,ID_UO=NULL, OD=NULL, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI=NULL "+
           "WHERE ID_PRJ={umaoffr_id} AND ID_PRJI={projitemid}";
        public static final String STO_OCCUP_STOCKITEM_NOPACK_ORDER="SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL "+
	"AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} {extcolval_condition} ORDER BY NET";
        public static final String STO_OCCUP_STOCKITEM_PACK_ORDER="SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR FROM "+
	"(SELECT ID,NET,ID_IN,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL "+
	"AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) "+ //select tartomány különbözik az elözőtől
	"AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} AND IPCK=0 {extcolval_condition}) A "+
	"JOIN (SELECT ID,NET,PR FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ IS NULL "+
	"AND ({multielem_frm_packquality} IS NULL OR QL_ID_REG={multielem_frm_packquality}) AND SID_M={multielem_frm_packsid} AND ID_S={storemove_frm_store_id} AND IPCK=1 ) "+
	"D ON A.ID_IN=D.ID ORDER BY 2";
        public static final String STO_NEW_OCCUP_1_ORDER="UPDATE {session_schema}.STO_ST SET ID_PRJ={umaoffr_id}, OCMT='{multielem_frm_onote}',ID_UO={session_userid}, OD=to_timestamp('{storeoccup_frm_date}','{dateformat}'), ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_PRJI={projitemid} "+
        "WHERE ID={id}";
        public static final String STO_NEW_OCCUP_2_ORDER="UPDATE {session_schema}.STO_ST SET NET=NET-{occupnet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
        public static final String STO_NEW_OCCUPPACK_2_ORDER="UPDATE {session_schema}.STO_ST SET NET=NET-{occuppacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
        public static final String STO_NEW_OCCUP_NOPACK3_ORDER="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid} FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUP_PACK3_ORDER="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occupnet},BRU,{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,{umaoffr_id},'{multielem_frm_onote}',IPCK,{session_userid},to_timestamp('{storeoccup_frm_date}','{dateformat}'),{projitemid} FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_OCCUPPACK_PACK3_ORDER="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI)"+
        " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{occuppacknet},BRU,ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,0,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL FROM {session_schema}.STO_ST WHERE ID={packid}";
        public static final String STO_GETOCCUPDATA_ORDER="SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr "+
        "FROM (SELECT NET,PR*NET AS VAL,IDC FROM "+
        "{session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1";
        
        ////////////RAKTÁR KISZÁMOLÁS SQL-OK
        public static final String STO_MOVEOUT_STOCKITEM_NOPACK="SELECT ID,NET,PR,CAST(PR_SID AS VARCHAR),CAST(BRU AS VARCHAR)" +
        "                                                                         ,T1 AS t1,T2 AS t2,T3 AS t3,T4 AS t4,T5 AS t5,N1 AS n1,N2 AS n2,N3 AS n3,N4 AS n4,N5 AS n5" +
        "                      ,to_char(D1,'{dateformat}') AS d1,to_char(d2,'{dateformat}') AS d2,to_char(D3,'{dateformat}') AS d3," +
        "      to_char(D4,'{dateformat}') AS d4,  to_char(D5,'{dateformat}') AS d5 FROM" +
        "                {session_schema}.STO_ST WHERE IE=0 AND ICHK=1 AND ({multielem_frm_occupproj} IS NULL OR ID_PRJ={multielem_frm_occupproj}) "+ //első az occup projektmunkaszámra szűrhetõ
        "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) "+ //select tartomány különbözik az elözőtől
        "AND SID_M={matter_sid} AND ID_IN IS NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' {extcolval_condition} ORDER BY NET";
        public static final String STO_MOVEOUT_STOCKITEM_PACK="SELECT A.ID,A.NET,D.ID,D.NET,A.PR,D.PR,CAST(A.PR_SID AS VARCHAR),CAST(D.PR_SID AS VARCHAR),CAST(A.BRU AS VARCHAR),CAST(D.BRU AS VARCHAR),"+
        "A.T1 AS t1,A.T2 AS t2,A.T3 AS t3,A.T4 AS t4,A.T5 AS t5,A.N1 AS n1,A.N2 AS n2,A.N3 AS n3,A.N4 AS n4,A.N5 AS n5," +
        "to_char(A.D1,'{dateformat}') AS d1,to_char(A.d2,'{dateformat}') AS d2,to_char(A.D3,'{dateformat}') AS d3," +
        "to_char(A.D4,'{dateformat}') AS d4,to_char(A.D5,'{dateformat}') AS d5 FROM "+
        "(SELECT * FROM {session_schema}.STO_ST WHERE IE=0 AND ICHK=1 AND ({multielem_frm_occupproj} IS NULL OR ID_PRJ={multielem_frm_occupproj}) "+ //első az occup projázra szűrhetõ
        "AND PR={multielem_frm_price} AND ({multielem_frm_quality} IS NULL OR QL_ID_REG={multielem_frm_quality}) "+ //select tartomány különbözik az elözőtől
        "AND SID_M={matter_sid} AND ID_IN IS NOT NULL AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_idc}' AND IPCK=0 {extcolval_condition}) A "+
        "JOIN (SELECT ID,NET,BRU,PR,PR_SID FROM {session_schema}.STO_ST WHERE PR={multielem_frm_packprice} AND ({multielem_frm_packquality} "+ //a csomag paraméterek ezen a szinten szűrnek
        "IS NULL OR QL_ID_REG={multielem_frm_packquality}) AND SID_M={multielem_frm_packsid} AND ID_S={storemove_frm_store_id} AND IDC='{multielem_frm_packidc}' AND IPCK=1) "+
        "D ON A.ID_IN=D.ID ORDER BY 2";
        public static final String STO_NEW_MOVEOUT_1="UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
        public static final String STO_NEW_MOVEOUT_PACK1="UPDATE {session_schema}.STO_ST SET IE=-1, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
        public static final String STO_NEW_MOVEOUT_2="UPDATE {session_schema}.STO_ST SET NET=NET-{outnet},BRU=BRU-{outbru}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={id}";
        public static final String STO_NEW_MOVEOUTPACK_2="UPDATE {session_schema}.STO_ST SET NET=NET-{outpacknet},BRU=NET-{outpacknet}, ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={packid}";
        public static final String STO_NEW_MOVEOUT_NOPACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_MOVEOUT_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
        "SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outnet},{outbru},{newpack_id},TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={id}";
        public static final String STO_NEW_MOVEOUTPACK_PACK3="INSERT INTO {session_schema}.STO_ST(ID,ID_S,SID_M,QL_ID_REG,IDC,NET,BRU,ID_IN,"+
        "TY_IN,PR_SID,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,IE,ICHK,PR,ID_PRJ,OCMT,IPCK,ID_UO,OD,ID_PRJI,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)"+
        " SELECT GEN_ID(S_STO_ST),ID_S,SID_M,QL_ID_REG,IDC,{outpacknet},{outpacknet},ID_IN,TY_IN,PR_SID,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,"+
        "1,-1,ICHK,PR,ID_PRJ,OCMT,IPCK,NULL,NULL,NULL,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.STO_ST WHERE ID={packid}";
        public static final String STO_NEW_STOREMOVEOUT_ITEM="INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,"+
                                                             "XD,IV,SID_M,IPCK,TY_IN,PR,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES "+
                                                             "(GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{matter_id},{multielem_frm_quality},-1*{multielem_frm_netto},'{multielem_frm_idc}',"+
                                                             "{inid},{multielem_frm_pr_sid},'{multielem_frm_note}',CASE WHEN {multielem_frm_brutto} IS NULL THEN NULL ELSE -1*{multielem_frm_brutto} END,"+
                                                             "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{matter_sid},0,"+
                                                             "{intype},{multielem_frm_price},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},{d1},{d2},{d3},{d4},{d5})";
        public static final String STO_NEW_STOREMOVEOUT_PACKITEM="INSERT INTO {session_schema}.STO_MI (ID,ID_MH,ID_M,QL_ID_REG,NET,IDC,ID_IN,PR_SID,CMT,BRU,ID_U,ID_UM,ID_UD,ED,MD,XD,"+
                                                             "IV,SID_M,IPCK,TY_IN,PR) VALUES "+
                                                             "(GEN_ID({session_schema}.S_STO_MI),{multihead_frm_id},{multielem_frm_packid},{multielem_frm_packquality},-1*{multielem_frm_packnetto},'"+
                                                             "{multielem_frm_packidc}',NULL,{multielem_frm_pack_pr_sid},'',NULL,{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,"+
                                                             "{multielem_frm_packsid},1,0,{multielem_frm_packprice})";               
        public static final String STO_GETSTOREMOVEHEAD_KORR="SELECT CAST(ID_K AS VARCHAR) AS korrhead_id FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id}";        
        public static final String STO_NEW_STOREMOVEKORRHEAD="INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,"+
                                                        "IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_K,IIN) SELECT "+
                                                        "GEN_ID({session_schema}.S_STO_MH),ID_S,NULL,NULL,3,{korrmn_id},{session_userid},'',"+
                                                        "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,NR_Y,NR_C,NR,IR,NR_D,SN,NULL,0 "+
                                                        "FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id} AND IV=1"; //a módosíthatóság ellenőrzése miatt kell az IV=1 blokkoló az eredetihez
        public static final String STO_MOD_STOREMOVE_HEADKORR="UPDATE {session_schema}.STO_MH SET ID_K={korrhead_id},ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID={multihead_frm_id} AND IV=1";
}
