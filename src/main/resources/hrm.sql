-- The hrm database that Ceo_login, Ceo_valuation and Edit use. No account rows: README shows the
-- INSERT for the supervisor (users row id 1).
CREATE DATABASE IF NOT EXISTS hrm CHARACTER SET utf8mb4;
USE hrm;
CREATE TABLE IF NOT EXISTS users (id INT PRIMARY KEY, username VARCHAR(45), pass_word VARCHAR(45));
CREATE TABLE IF NOT EXISTS sections (IDsection INT AUTO_INCREMENT PRIMARY KEY, section VARCHAR(45));
CREATE TABLE IF NOT EXISTS employee (
  idemployee INT AUTO_INCREMENT PRIMARY KEY,
  FirstName VARCHAR(45),
  LastName VARCHAR(45),
  Salary INT,
  rate INT,
  IDsection INT,
  FOREIGN KEY (IDsection) REFERENCES sections (IDsection)
) ENGINE=InnoDB;
