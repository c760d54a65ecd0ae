-- Views of the invoice / offer area.

-- V_UMA_SSKF: the outgoing invoice heads with IDOSZAK, the day of performance (D_T) as
-- YYYY.MM.DD text; the sales margin lists filter it with the period bounds given in that form
-- (idoszak >= '{bd}' AND idoszak <= '{ed}').
CREATE VIEW V_UMA_SSKF AS
SELECT F.*,
       to_char(F.D_T, 'YYYY.MM.DD') AS IDOSZAK
FROM UMA_SSKF F;

-- V_UMA_SSKT: the outgoing invoice items with BCUR the bill currency of the unit price NAR, LCUR
-- the local currency and NAR_CUR the unit price in it (NAR * CR / CU, the rate stored on the
-- item; NAR when there is no rate or the two currencies are the same) - the same columns as
-- V_ORDERITEM gives for the order items the lists compare them with.
CREATE VIEW V_UMA_SSKT AS
SELECT T.*,
       T.CB AS BCUR,
       COALESCE(NULLIF(T.CL, ''), T.CB) AS LCUR,
       CASE WHEN T.CR IS NULL OR T.CR = 0 OR NULLIF(T.CL, '') IS NULL OR T.CL = T.CB THEN T.NAR
            ELSE T.NAR * T.CR / COALESCE(NULLIF(T.CU, 0), 1) END AS NAR_CUR
FROM UMA_SSKT T;

-- V_TERMEKDIJ: the product fee per customs tariff number: the valid, not exempt fee rows of the
-- tariff numbers (PRC_TDM; VTSZ is matched as a prefix of the matter's tariff number, LM1/LM2
-- the package weight limits) with PR the fee per unit of their valid fee type (PRC_TDT).
CREATE VIEW V_TERMEKDIJ AS
SELECT M.ID, M.VTSZ, M.NM, M.ID_TDT, M.LM1, M.LM1_MSG, M.LM2, M.LM2_MSG,
       T.NM AS TDT_NM, T.KT, T.PR
FROM PRC_TDM M
JOIN PRC_TDT T ON T.ID = M.ID_TDT AND T.IV = 1
WHERE M.IV = 1
  AND COALESCE(M.EX, 0) = 0;

-- V_OCST: the stock occupied for an offer / project (valid STO_ST rows in store, IE = 0, whose ID_PRJ
-- is the offer UMA_OFFR.ID), summed per offer (UMAOFFR_ID) and matter (MATTER_SID): NET the
-- occupied quantity, VAL its value at the stock prices.
CREATE VIEW V_OCST AS
SELECT S.ID_PRJ AS UMAOFFR_ID,
       S.SID_M AS MATTER_SID,
       SUM(S.NET) AS NET,
       SUM(S.NET * S.PR) AS VAL
FROM STO_ST S
WHERE S.IE = 0
  AND S.IV = 1
  AND S.ID_PRJ IS NOT NULL
GROUP BY S.ID_PRJ, S.SID_M;
