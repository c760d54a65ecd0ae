package dblayer;

// SQL statement templates for stock matter attributes, attribute values, groups and
// group items, with placeholders that are filled in at run time.
public class dbl_sqltxt
    {
    public static final String STK_MATTRVAL_DROP_RESET =                //attributumok minden ertekenek visszahozasa
        "UPDATE {session_schema}.STK_MGR_AV SET "
            + "XD=NULL,"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM={session_userid},"
            + "ID_UD=NULL,IV=1 "
        + "WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";
    public static final String STK_MATTRVAL_DROP1 =                //attributumok torlese
        "UPDATE {session_schema}.STK_MGR_AV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}";
    public static final String STK_MATTRVAL_DROP2 =
        "UPDATE {session_schema}.STK_MGR_AV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}";
    public static final String STK_MATTRIDVAL_SAVE =
        "INSERT INTO {session_schema}.STK_MGR_A_IDV ("
                + "ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"
                + "ED,MD,XD,IV,SID_E,ID_O) "
                + "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,"
                + "{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,"
                + "XD,1 AS IV,SID_E,ID AS ID_O "
                + "FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
    public static final String STK_MATTRIDVAL_DROP =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM={session_userid},"
            + "ID_UD={session_userid},IV=0 "
        + "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
    public static final String STK_MATTRIDVAL_MOD =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "IDVAL = {attrvalue},"
            + "CMT = '{attrnote}',"
            + "ID_UM = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}') "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}";
    public static final String STK_MATTRIDVAL_MOD_FORATTRID =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "IDVAL = {attrvalue},"
            + "CMT = '{attrnote}',"
            + "ID_UM = {session_userid},"
            + "MD = to_timestamp('{systemdate}','{timeformat}') "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_A={attrid}";
    public static final String STK_MATTRIDVAL_NEW =
        "INSERT INTO {session_schema}.STK_MGR_A_IDV ("
                + "ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,"
                + "ED,MD,XD,IV,SID_E,ID_O) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',"
                + "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)";
    public static final String STK_MATTRIDVAL_DROP_RESET =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=NULL,"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM={session_userid},"
            + "ID_UD=NULL,IV=1 "
        + "WHERE ID_E={matterid} AND IV=0 AND SID_E={mattersid}";
    public static final String STK_MATTRIDVAL_DROP1 =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid} AND ID={attrvalid}";
    public static final String STK_MATTRIDVAL_DROP2 =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET "
            + "XD=to_timestamp('{systemdate}','{timeformat}'),"
            + "MD=to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UM='{session_userid}',"
            + "ID_UD='{session_userid}',IV=0 "
        + "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} AND ID_O={attrvalid}";

    //stock->general->mattergroup... tab
    public static final String STK_ISMATTERINSTORE =        //ebben a keszletben benne van e ez a tetel
        "SELECT b.{lang} AS storename,A.NET FROM {session_schema}.STO_ST A  "
        + "JOIN {session_schema}.STO_S C ON A.ID_S=C.ID JOIN {session_schema}.ALL_REG B ON C.ID_REG=B.ID "
        + "WHERE A.NET<>0 AND SID_M={mattersid} ORDER BY 1, 2 DESC";
    public static final String STK_ISMATTERINORDER =
        "SELECT ID,CAST(NR_Y AS VARCHAR)||'/'||NR_C||'/'||CASE WHEN NR IS NULL THEN '' ELSE CAST(NR AS VARCHAR) END"
        + "||CASE WHEN NR_SC IS NULL THEN '' ELSE ' - '||CAST(NR_SC AS VARCHAR) END AS N "
        + "FROM {session_schema}.ORD_OHC WHERE IV=1"
        + " AND (ST IN ('0','1') OR (ST='2' AND to_date('{systemdate}','{dateformat}')-to_date(to_char(DOR,'{dateformat}'),'{dateformat}')<=30))"
        + " AND ID IN( SELECT ID_OH FROM {session_schema}.ORD_OIC WHERE "
        + " IV=1 AND SID_M={mattersid}) ORDER BY 2";
    public static final String STK_ISMATTERINSSKF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N FROM "
        + "{session_schema}.UMA_SSKF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + "CC.ST IN (1,2) "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSKT WHERE AT_SID={mattersid}) ORDER BY 2";
    public static final String STK_ISMATTERINSSBF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N FROM "
        + "{session_schema}.UMA_SSBF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + "CC.ID_SZ IS NULL "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SSBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid})) ORDER BY 2";
    public static final String STK_ISMATTERINSLKF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N "
        + " FROM {session_schema}.UMA_SLKF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + " CC.ST IN (1,2) "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLKT WHERE AT_SID={mattersid} "
        + "AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_OC WHERE ID_BI IS NULL))";
    public static final String STK_ISMATTERINSLBF =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END||' ('||CC.P_ID_SZ||')' AS N "
        + " FROM {session_schema}.UMA_SLBF CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + " CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_SLBT WHERE P_CSZ IN (SELECT ID FROM {session_schema}.UMA_PMTR WHERE M_SID={mattersid}) "
        + " AND ID IN (SELECT ID_DI FROM {session_schema}.OFI_C WHERE ID_MI IS NULL))";
    public static final String STK_ISMATTERINOFFR =
        "SELECT CC.ID,CAST(CC.EV AS VARCHAR)||'/'||SZG.SC||'/'||CASE WHEN CC.ID_SZ IS NULL THEN '' ELSE CAST(CC.ID_SZ AS VARCHAR) END AS N "
        + " FROM {session_schema}.UMA_OFFR CC JOIN {session_schema}.UMA_SZG SZG ON CC.CS_ID=SZG.ID WHERE "
        + " CC.ST NOT IN (40,70) "
        + "AND CC.ID IN (SELECT ID_SZ FROM {session_schema}.UMA_OFFT WHERE AT_SID={mattersid})";
    public static final String STK_PRICERULEDROPMATTERDROP = 
            "UPDATE {session_schema}.PRC_RL "
            + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_M = {mattersid}";
    public static final String STK_LISTPRICEDROPMATTERDROP = 
            "UPDATE {session_schema}.PRC_LP "
            + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
            + "ID_UD = {session_userid},"
            + "IV = 0 "
            + "WHERE IV = 1 "
            + "AND SID_M = {mattersid}";
    public static final String STK_MATTER_FORGROUPID =  //azon tetelek, amelyek az adott csoptba be vannak sorolva
            "SELECT CAST(SID AS VARCHAR) AS ID,N,CAST(SID AS VARCHAR) AS SID "
             + "FROM {session_schema}.STK_M WHERE IV = 1 AND SID IN "
             + "(SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE ID_G={group_id} AND IV=1) ORDER BY N";
    
    public static final String GET_STK_MGR_CMB =
            "(SELECT-1 AS ID,CAST(' ' AS VARCHAR) AS NAME, 1 AS SORREND) "
            + " UNION"
            + " (SELECT A.ID AS ID,B.{lang} AS NAME,2 AS SORREND FROM {session_schema}.STK_MGR A "
             + "JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
             + "WHERE A.IV=1 AND B.IV=1 AND A.ID<>{groupid} AND A.IP<>2 {attr_cond}) ORDER BY 3,2";
        
    public static final String GET_STK_MGRPROP_CMB = 
            "SELECT A.ID AS ID,B.{lang} AS NAME,ID_G AS SORREND FROM {session_schema}.STK_MGR_A A "
             + "JOIN {session_schema}.ALL_REG B ON B.ID = A.ID_REG "
             + "WHERE A.IV=1 AND B.IV=1 AND A.IP=1 AND IC=0 ORDER BY 2,3";
    public static final String STK_DROP_MGROUP =
                "UPDATE {session_schema}.STK_MGR "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "
                + "IV = 0 "
                + "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
    public static final String STK_DROP_MGROUPITEM =
                "UPDATE {session_schema}.STK_MGR_I "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'), "
                + "IV = 0 "
                + "WHERE IV = 1 AND ID = {groupid}";
     public static final String STK_DROP_MGROUP_ATTR =
                "UPDATE {session_schema}.STK_MGR_A "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND ID_G = {groupid}";
    public static final String STK_DROP_MGROUP_ATTRVAL =
                "UPDATE {session_schema}.STK_MGR_AV SET "
                + "ID_UD = {session_userid},"
                + "XD = 'NOW',"
                + "IV = 0 "
                + "WHERE IV = 1 AND SID_E = {sid} AND ID_A IN "
                + "(SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} "
                + " AND (TY<3 OR TY IN (5,7,8)))";
    public static final String STK_DROP_MGROUP_ATTRIDVAL =
                "UPDATE {session_schema}.STK_MGR_A_IDV SET "
                + "ID_UD = {session_userid},"
                + "ID_UM = {session_userid},"
                + "XD = to_timestamp('{systemdate}','{timeformat}'),"
                + "MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND ID_A IN "
                + "(SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} "
                + " AND TY IN (7,8))";
      
     /* 
      * stkgeneral_frmframe_mgrouphdr_title
      */
    public static final String STK_GETMGROUP_TREE =
                "(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.{lang} AS TITLE,'groupfolder' AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.ALL_DIC A WHERE A.IV = 1 AND A.IDC='names_of_mattergroup') "
                + "UNION "
                + "(SELECT CAST('0top' AS VARCHAR) AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICON_NAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B "
                + "WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP<>2 AND A.IP<>0) "
                + "UNION "
                + "(SELECT 'C'||CAST(A.ID_G AS VARCHAR) AS PID,'E'||CAST(B.SID AS VARCHAR) AS ID,B.N AS TITLE,B.IC AS ICON_NAME,"
                + "to_char(A.MD,'{timeformat}') AS TAG0,CAST('' AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.STK_MGR_I A, {session_schema}.STK_M B "
                + "WHERE A.SID_E=B.SID AND A.IV=1 AND B.IV=1 AND A.ID_G = {groupid}) "
                + "ORDER BY 1,3,2";
    
     /*
      * stkgeneral_frmframe_mgroup_title
      */

    public static final String STK_GETMGR_DATA = 
                "SELECT A.ID as ID,B.{lang} AS NAME,A.CMT AS NOTE,A.ICON AS ICON FROM {session_schema}.STK_MGR A,{session_schema}.ALL_REG B "
                + "WHERE A.ID_REG=B.ID AND A.IV = 1 AND A.ID = {groupid}";
    public static final String STK_GETREGID_FROMMGROUP =        //egy csoporthoz tartozo idreg
                "SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR A "
                + "WHERE A.IV = 1 AND A.ID = {groupid}";
    public static final String STK_MOD_MGROUP =           //mezok modositasa
                "UPDATE {session_schema}.STK_MGR "
                + "SET ID_REG = {idreg},IP = 1,CMT = '{note}',ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
                + "WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
    public static final String STK_NEW_MGROUP = 
        "INSERT INTO {session_schema}.STK_MGR ("
                + "ID,ID_REG,IP,CMT,ICON,"
                + "ID_U,ID_UM,ID_UD,ED,"
                + "MD,XD,IV) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR),{idreg},1,'{note}','{icon}',"
                + "{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "to_timestamp('{systemdate}','{timeformat}'),NULL,1)";

    /*
     * stkgeneral_frmframe_mgrouphdr_list
     */

    public static final String STK_GETMGRATTR_LIST = 
                "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.ICON AS ICONNAME,"
                + "CASE WHEN A.TY=0 THEN '{stkattrib_mfrm_scalar}'  WHEN A.TY=2 THEN '{stkattrib_mfrm_list}' "
                + "WHEN A.TY=5 THEN '{stkattrib_mfrm_listenum}'  WHEN A.TY=1 THEN '{stkattrib_mfrm_enum}' WHEN A.TY=7 THEN '{stkattrib_mfrm_enumvar}' "
                + "WHEN A.TY=8 THEN '{stkattrib_mfrm_listenumvar}' ELSE '' END AS stkattrib_mfrm_type,"
                + "A.CMT AS stkpartner_frm_note_hdr,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 "
                + "FROM {session_schema}.STK_MGR_A A,{session_schema}.ALL_REG B "
                + "WHERE A.IV = 1 AND A.ID_REG=B.ID AND A.IP=1 AND A.ID_G={groupid} ORDER BY 2,1";

    /*
     * stkgeneral_frmframe_mgrouphdr_fnew
     */
    public static final String STK_GETOTHERMATTER_LIST = 
                "SELECT CAST(SID AS VARCHAR) AS ID,N AS TITLE,CD AS umassk_mattercode,"
                + "CMT AS stkpartner_frm_note_hdr,IC AS ICONNAME,to_char(MD,'{timeformat}') AS TAG0 "
                + "FROM {session_schema}.STK_M "
                + "WHERE IV=1 AND SID NOT IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={groupid}) AND "
                + "( {filter}=-1 OR ({filter}<>-1 AND SID IN (SELECT SID_E FROM {session_schema}.STK_MGR_I WHERE IV=1 AND ID_G={filter}))) ORDER BY 2,1";
    public static final String STK_NEW_MGR_ITEMS =
                "INSERT INTO {session_schema}.STK_MGR_I ("
                + "ID,ID_G,ID_UM,ID_UD,"
                + "MD,XD,IV,SID_E) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR_I),{groupid},"
                + "{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "NULL,1,{entityid})";
    public static final String STK_DROP_MGR_ITEMS =
                "UPDATE {session_schema}.STK_MGR_I "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND MD=to_timestamp('{ent_lastmd}','{timeformat}') AND ID_G = {groupid} AND SID_E={entityid}";
    public static final String STK_DROP_MGR_ITEMS_NOMD =
                "UPDATE {session_schema}.STK_MGR_I "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND ID_G = {groupid} AND SID_E={entityid}";
    public static final String STK_DROP_MGR_ITEMS_ATTRVAL =             //a mgroupitems bejegyzeshez tartozo attributumok torlese
                "UPDATE {session_schema}.STK_MGR_AV "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} AND (TY<3 OR TY=5))";
    public static final String STK_DROP_MGR_ITEMS_ATTRIDVAL =
                "UPDATE {session_schema}.STK_MGR_A_IDV "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND SID_E={entityid}  AND ID_A IN (SELECT ID FROM {session_schema}.STK_MGR_A WHERE ID_G = {groupid} "
                + " AND TY IN (7,8))"; 
    
    /*
     * stkgeneral_frmframe_mgrouphdr_fattr
     */
    public static final String STK_NEW_MGR_ATTR =           //egy uj attributumot vihetunk be
            "INSERT INTO {session_schema}.STK_MGR_A ("
                + "ID,ID_REG,ID_G,V_FN,V_FN_P,IC,"
                + "CMT,IP,"
                + "TY,PRI,"
                + "ICON,ID_U,ID_UM,ID_UD,ED,MD,"
                + "XD,IV,TN,NN,IDN) VALUES "
                + "(GEN_ID({session_schema}.S_STK_MGR_A),{idreg},{groupid},'{validfn}','{validfnp}',0,"
                + "'{note}',1,"
                + "{attrtype},9,"
                + "'{icon}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"
                + "to_timestamp('{systemdate}','{timeformat}'),NULL,1,'{typename}',NULL,'{attridc}')";
    public static final String STK_MOD_MGR_ATTR =           //egy attributum modositasa
            "UPDATE {session_schema}.STK_MGR_A "
                + "SET ID_REG = {idreg},ID_G = {groupid},V_FN='{validfn}',V_FN_P='{validfnp}',CMT = '{note}',TY = {attrtype},ICON = '{icon}',ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "
                + "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";
    public static final String STK_GETREGID_FROMMGRATTR =               //egy attributum nevhez tartozo regid kiolvasasa
                "SELECT CAST(A.ID_REG AS VARCHAR) AS idreg FROM {session_schema}.STK_MGR_A A "
                + "WHERE A.IV = 1 AND A.ID = {attrid}";
    public static final String STK_DROP_MGR_ATTR =      //egy attributum torlese
                "UPDATE {session_schema}.STK_MGR_A "
                + "SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"
                + "IV = 0 "
                + "WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID = {attrid}";
	
    }
