package dblayer;

// SQL text constants for order, delivery and note queries.
public class dbl_sqltxt_ord {
    public static final String
    OFIOUT_GET_NONPUBLICNOTE2_FORITEM=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.STO_MH F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_OC WHERE ID_DI={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHC F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_DI={id}))",


    //param=id_item
    OFIOUT_GET_NONPUBLICNOTE3_FORITEM=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLKF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE  F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHC F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_OC WHERE ID_MI={id_item}))"
   ,


  //param=id_item
  OFIIN_GET_NONPUBLICNOTE3_FORITEM=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END AS TITLE,"+
      "CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_MI={id_item})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHS F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_MI={id_item}))"
  ,


    //1 param=note (its length is not checked here, the caller has to check it)
    //2 param=id
    OFIOUT_MOD_NONPUBLICNOTE0="UPDATE {session_schema}.ORD_OHC SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFIOUT_MOD_NONPUBLICNOTE1="UPDATE {session_schema}.UMA_SSKF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFIOUT_MOD_NONPUBLICNOTE2="UPDATE {session_schema}.UMA_SLKF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFIOUT_MOD_NONPUBLICNOTE3="UPDATE {session_schema}.STO_MH SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",

    //1st param = id_oh
    OFI_GET_NONPUBLICNOTE0=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_OH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN "+
      "(SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_OH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.STO_MH F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_C WHERE ID_OH={id}))"
   ,

    //1st param = id_bh
    OFI_GET_NONPUBLICNOTE1=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
      "CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_BH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.STO_MH F "+
     "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_C WHERE ID_BH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHS F "+
      "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_BH={id}))",

    // 1st param = ID_DH
    OFI_GET_NONPUBLICNOTE2=
        "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END||' ( '||F.P_ID_SZ||' )' AS TITLE,"+
        "CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
        "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
        "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_DH={id})) "+
        "UNION "+
        "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
        "CAST('3' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
        "FROM {session_schema}.STO_MH F "+
        "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_MH FROM {session_schema}.OFI_C WHERE ID_DH={id})) "+
        "UNION "+
        "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
        "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
        "FROM {session_schema}.ORD_OHS F "+
        "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_DH={id}))",

    // 1st param = id_mh
    OFI_GET_NONPUBLICNOTE3=
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('1' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SSBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_BH FROM {session_schema}.OFI_C WHERE ID_MH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CASE WHEN F.ID_SZ IS NULL THEN '' ELSE CAST(F.ID_SZ AS VARCHAR) END"+
      "||' ( '||F.P_ID_SZ||' )' AS TITLE,CAST('2' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.UMA_SLBF F JOIN {session_schema}.UMA_SZG C ON F.CS_ID=C.ID "+
      "WHERE /*(F.NPCMT IS NOT NULL AND TRIM(F.NPCMT)<>'') AND*/ "+
      "F.ID IN (SELECT ID_DH FROM {session_schema}.OFI_C WHERE ID_MH={id})) "+
      "UNION "+
      "(SELECT DISTINCT F.ID AS ID,CAST(F.NR_Y AS VARCHAR)||'/'||F.NR_C||'/'||CASE WHEN F.NR IS NULL THEN '' ELSE CAST(F.NR AS VARCHAR) END AS TITLE,"+
      "CAST('0' AS VARCHAR) AS TYPE,F.NPCMT AS NOTE "+
      "FROM {session_schema}.ORD_OHS F "+
     "WHERE /*(NPCMT IS NOT NULL AND TRIM(NPCMT)<>'') AND*/ ID IN (SELECT ID_OH FROM {session_schema}.OFI_C WHERE ID_MH={id}))",

    //1 param=note
    //2 param=id
    OFI_MOD_NONPUBLICNOTE0="UPDATE {session_schema}.ORD_OHS SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFI_MOD_NONPUBLICNOTE1="UPDATE {session_schema}.UMA_SSBF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFI_MOD_NONPUBLICNOTE2="UPDATE {session_schema}.UMA_SLBF SET NPCMT='{note}' WHERE ID={id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",
    OFI_MOD_NONPUBLICNOTE3="UPDATE {session_schema}.STO_MH SET NPCMT='{note}' WHERE ID={id} AND IV=1 AND MD = to_timestamp('{lastmoddate}','{timeformat}')",

   //Kimeno szallitolevelek listazasa.  param: start_date,end_date,state_close
    UMA_GET_KIMENOSZALLITO_CLOSED=
        "SELECT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'{timeformat}') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END"+
        "||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'"+
        "||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
        "CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN G.C1=3 AND D.C1 IS NULL THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,"+
        "B.N AS uma_partner_name, to_char(A.D_K,'{dateformat}') AS umaslkf_frm_slkf_d_k ,A.S_NE AS uma_sum_ne,"+
        "A.S_AF AS umaslkf_frm_slkf_s_af,A.S_BR AS umaslkf_frm_slkf_s_br,A.HV AS umaslkf_frm_slkf_hv,to_char(A.D_L,'{dateformat}') AS uma_date_create,"+
        "A.NPCMT AS nonpublicnote_doc,ST.name AS umaslkf_frm_slkf_st "+
        "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') "+
        "AND ({state_close}=-1 OR ({state_close}<>-1 AND ST={state_close}))) A "+
        "LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=2) D ON A.ID=D.ID_DH  "+
        "LEFT JOIN (SELECT DISTINCT C1 AS C1,ID_SZ AS ID_DH FROM {session_schema}.UMA_SLKT  WHERE C1=3) G ON A.ID=G.ID_DH "+
        "JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC, "+
        "{session_schema}.STK_P B, {session_schema}.UMA_SZG C  "+
        "WHERE B.IV = 1 AND B.SID = A.VP_SID AND C.ID=A.CS_ID {forbillgen_cond} ORDER BY 2",

    UMA_MOD_KIMENOSZALLITO_STATE="UPDATE {session_schema}.UMA_SLKF SET ST = {state},D_P = to_timestamp('{systemdate}','{dateformat}'),"+
            "NPCMT=NPCMT||' '||'{note}' WHERE ID = {id} AND MD = to_timestamp('{lastmoddate}','{timeformat}')",

    UMA_GET_KIMENOSZALLITO_MISSING_BILL=
        "SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END"+
        "||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'"+
        "||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"+
        "CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN D.C1=3 THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,"+
        "B.N AS uma_partner_name, to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t ,M.N AS stkmatter_frm_name,"+
        "D.MEN AS umaslkt_frm_slkt_men,ME.{lang} AS stkmatter_mfrm_me,D.NAR AS umaslkt_frm_slkt_nar,"+
        "PZ.{lang} AS umaslkf_frm_slkf_pz_id,A.HV AS umaslkf_frm_slkf_hv,to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create,"+
        "A.NPCMT AS nonpublicnote_doc,ST.name AS umaslkf_frm_slkf_st "+
        "FROM (SELECT * FROM {session_schema}.UMA_SLKF WHERE  ST>1) A "+
        "JOIN (SELECT ID,C1 AS C1,ID_SZ AS ID_DH,AT_TID,AT_SID,MEN,NAR FROM {session_schema}.UMA_SLKT) D ON A.ID=D.ID_DH  "+
        "JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC "+
        "JOIN {session_schema}.STK_P B ON B.ID = A.VP_TID "+
        "JOIN {session_schema}.UMA_SZG C  ON C.ID=A.CS_ID "+
        "JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL AND TY_I IN (0,2) AND TY LIKE '_1___' AND IV=1) OFI ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "+
        "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "+
        "JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "+
        "LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "+
        "ORDER BY 2"
    ;
 }
