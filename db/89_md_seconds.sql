-- The change keys compare MD with the second-precision text their read answered
-- (MD=to_timestamp('{lastmoddate}','{timeformat}') against to_char(MD,'{timeformat}')), so every MD
-- keeps whole seconds: the seeded rows (written with now()) and the column default alike.
DO $$
DECLARE t record;
BEGIN
  FOR t IN SELECT table_name FROM information_schema.columns
           WHERE table_schema = current_schema() AND column_name = 'md' AND data_type LIKE 'timestamp%'
  LOOP
    EXECUTE format('ALTER TABLE %I ALTER COLUMN md TYPE timestamp(0)', t.table_name);
  END LOOP;
END $$;
