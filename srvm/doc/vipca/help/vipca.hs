# Help book of the VIP Configuration Assistant: topic id = page file.
racgvipca_welcome = racgvipca_welcome.html
racgvipca_interfaces = racgvipca_interfaces.html
racgvipca_ranges = racgvipca_ranges.html
racgvipca_summary = racgvipca_summary.html
racgvipca_results = racgvipca_results.html
