package database;

/** Runs queries on a database (MultiTaskRunnable kind 12). */
public class QueryRunner {
}
